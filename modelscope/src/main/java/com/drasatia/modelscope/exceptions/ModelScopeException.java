package com.drasatia.modelscope.exceptions;

/**
 * Base type for all Exceptions in this application.
 *
 */
public class ModelScopeException extends RuntimeException {

	/**
	 * Constructor for ModelScopeException.
	 * 
	 */
	public ModelScopeException()
	{
		super();
	}

	/**
	 * Unchecked, so callers need not declare it.
	 */
	public ModelScopeException(String msg)
	{
		super(msg);
	}

}
