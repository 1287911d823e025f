/*
 * Instance exception whose message is built from a single name.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.text.Messages;

public class EventCallbackNestingException extends InstanceException {

	public EventCallbackNestingException() {
	}
	public EventCallbackNestingException(String name) {
		super(Messages.makeInstancesMessage023(name));
	}

}
