package com.drasatia.modelscope.model;

import com.drasatia.modelscope.exceptions.ModelScopeException;

/**
 * Indicates that the server and the client interact
 * in some way though they are working with different system models.
 *
 */

public class ClientServerOutOfStepException extends ModelScopeException   {


	/**
	 * Creates an instance of <code>ClientServerOutOfStepException</code> with no message.
	*/
	
	public ClientServerOutOfStepException() {
		// Common base for the out-of-step errors, so callers can catch the instance and model
		// cases together as one ModelScopeException.
		super();
	}


	/**
	 * Creates an instance of <code>ClientServerOutOfStepException</code> with a given message attached.
	 *
	 * @param	message ClientServerOutOfStepException message text.	
	*/

	public ClientServerOutOfStepException(String message) {
    	super(message);
  	}


}
