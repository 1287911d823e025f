/*
 * Instance exception whose message is built from a name, an event name and two attribute names.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.text.Messages;

public class EventInstanceDuplicationException extends InstanceException {

	public EventInstanceDuplicationException() {
	}
	public EventInstanceDuplicationException(String name, String event, String attr1, String attr2) {
		super(Messages.makeInstancesMessage014(name, event, attr1, attr2));
	}

}
