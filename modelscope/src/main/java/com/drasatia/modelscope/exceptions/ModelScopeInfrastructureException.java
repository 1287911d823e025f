package com.drasatia.modelscope.exceptions;

/**
 * Thrown by infrastructure processes like the HTTP server processes used
 * at runtime to serve requests received over HTTP.
 * 
 *
 */
public class ModelScopeInfrastructureException extends ModelScopeException {

	/**
	 * Constructor for ModelScopeInfrastructureException.
	 * 
	 */
	public ModelScopeInfrastructureException()
	{
		super();
	}

	/**
	 * HTTPServerFailureException extends this, so catching this type also catches it.
	 */
	public ModelScopeInfrastructureException(String msg)
	{
		super(msg);
	}

}
