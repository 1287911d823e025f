/*
 * Modelling error for an event value attribute whose value does not fit its type; the message
 * names the attribute, the type and the offending value.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class EventValueAttributeMistypedException extends ModelScopeModellingErrorException {
	public EventValueAttributeMistypedException() {}
	public EventValueAttributeMistypedException(String name, String typeName, String value) {
	    super(Messages.makeInstancesMessage021(name, typeName, value));
	}
}
