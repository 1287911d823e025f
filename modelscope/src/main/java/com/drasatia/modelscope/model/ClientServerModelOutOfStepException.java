package com.drasatia.modelscope.model;

/**
 * Indicates that the version of the system model used by 
 * the client and the server are different.
 *
 */

public class ClientServerModelOutOfStepException extends ClientServerOutOfStepException   {


	/**
	 * Creates an instance of <code>ClientServerModelOutOfStepException</code>
	 * with no message attached.
	*/
	
	public ClientServerModelOutOfStepException() {
		// Raised when client and server hold different versions of the system model; the
		// no-argument form carries no message.
		super();
	}


	/**
	 * Creates an instance of <code>ClientServerModelOutOfStepException</code>
	 * with a given message attached.
	 *
	 * @param	message	Exception message.
	*/

	public ClientServerModelOutOfStepException(String message) {
    	super(message);
  	}


}
