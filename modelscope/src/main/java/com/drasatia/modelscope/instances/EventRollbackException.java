/*
 * Instance-level error for a rolled-back event, whose message combines the event name with a
 * caller-supplied explanation.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.text.Messages;

public class EventRollbackException extends InstanceException {
	public EventRollbackException() {}

	public EventRollbackException(String eventName, String message) {
	    super(Messages.makeInstancesMessage025(eventName, message));
	}
}
