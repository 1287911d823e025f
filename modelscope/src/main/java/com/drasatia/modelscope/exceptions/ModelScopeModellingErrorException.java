package com.drasatia.modelscope.exceptions;

/**
 * Thrown when a problem in the structure of a model is found at runtime,
 * such as an attempt to equate two objects of different types, or an object
 * of no particular class with an object of a particular class, or when
 * logical contradictions are recognized in models or requests.
 * 
 *
 */
public class ModelScopeModellingErrorException extends ModelScopeRuntimeException {

	/**
	 * Constructor for ModelScopeModellingErrorException.
	 * 
	 */
	public ModelScopeModellingErrorException()
	{
		super();
	}

	/**
	 * A ModelScopeRuntimeException, so runtime handlers also catch it; catch this first to tell
	 * them apart.
	 */
	public ModelScopeModellingErrorException(String msg)
	{
		super(msg);
	}

}
