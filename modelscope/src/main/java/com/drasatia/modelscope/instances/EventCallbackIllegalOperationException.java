/*
 * Instance exception whose message is built from a name and a callback name.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.text.Messages;

public class EventCallbackIllegalOperationException extends InstanceException {

	public EventCallbackIllegalOperationException() {
	}
	public EventCallbackIllegalOperationException(String name, String callback) {
		super(Messages.makeInstancesMessage024(name, callback));
	}

}
