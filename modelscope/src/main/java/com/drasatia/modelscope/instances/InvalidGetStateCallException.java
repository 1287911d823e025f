/*
 * Modelling error for a state query on a behaviour type whose states are not simple; the message
 * names that behaviour type.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class InvalidGetStateCallException extends ModelScopeModellingErrorException {
	public InvalidGetStateCallException() {}
	public InvalidGetStateCallException(String behaviourTypeName) {
	    super(Messages.makeInstancesMessage016(behaviourTypeName));
	}
}
