/*
 * Modelling error raised when an event is not in context for an object; the four-argument form
 * builds its message from object type, state, event name and subscript.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class EventOutOfContextException extends ModelScopeModellingErrorException {
	public EventOutOfContextException(){}
	public EventOutOfContextException(String msg) {
	    super(msg);
	}
	public EventOutOfContextException(String objectTypeName, String state, String eventName, String subscript) {
	    super(Messages.makeInstancesMessage013(objectTypeName, state, eventName, subscript));
	}
}
