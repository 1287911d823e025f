package com.drasatia.modelscope.exceptions;

/**
 * Thrown when errors are met at runtime while processing an already-loaded
 * model and instances, that do not correspond to input errors like violating
 * policies, and do not result from incorrect or corrupted files.
 * 
 *
 */
public class ModelScopeRuntimeException extends ModelScopeException {

	/**
	 * Constructor for ModelScopeRuntimeException.
	 * 
	 */
	public ModelScopeRuntimeException()
	{
		super();
	}

	/**
	 * Parent of the modelling-error and policy-violation exceptions, so catching it catches both.
	 */
	public ModelScopeRuntimeException(String msg)
	{
		super(msg);
	}

}
