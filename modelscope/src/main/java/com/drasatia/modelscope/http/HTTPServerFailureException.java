package com.drasatia.modelscope.http;

import com.drasatia.modelscope.exceptions.ModelScopeInfrastructureException;

/**
 * Thrown when the http server supporting the execution of the ModelScope
 * server fails.
 * 
 * 
 */
public class HTTPServerFailureException extends ModelScopeInfrastructureException {

	/**
	 * Constructor for HTTPServerFailureException.
	 * 
	 */
	public HTTPServerFailureException()
	{
		super();
	}

	/**
	 * Handlers for ModelScopeInfrastructureException also catch this.
	 */
	public HTTPServerFailureException(String msg)
	{
		super(msg);
	}

}
