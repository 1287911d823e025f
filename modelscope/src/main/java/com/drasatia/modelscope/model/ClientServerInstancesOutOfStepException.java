package com.drasatia.modelscope.model;

/**
 * Indicates that the client's and the server's representations of the system's instances are different. 
 *
 */

public class ClientServerInstancesOutOfStepException extends ClientServerOutOfStepException   {


	/**
	 * Creates an instance of <code>ClientServerInstancesOutOfStepException</code> with no message.
	*/
	
	public ClientServerInstancesOutOfStepException() {
		// Raised when client and server hold different sets of system instances; the no-argument
		// form carries no message.
		super();
	}


	/**
	 * Creates an instance of <code>ClientServerInstancesOutOfStepException</code>.
	 *
	 * @param	message	Exception message.	
	*/

	public ClientServerInstancesOutOfStepException(String message) {
    	super(message);
  	}


}
