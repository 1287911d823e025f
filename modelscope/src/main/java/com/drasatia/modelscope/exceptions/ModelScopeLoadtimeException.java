package com.drasatia.modelscope.exceptions;

/**
 * Thrown when errors are met at the time a model and its instance state file
 * is loaded from a file into an ModelScopeapplication database.  It represents a
 * model-level data or structural error, rather than a corruption of a file or
 * an error in ModelScope itself.
 * 
 *
 */
public class ModelScopeLoadtimeException extends ModelScopeException {

	/**
	 * Constructor for ModelScopeLoadtimeException.
	 * 
	 */
	public ModelScopeLoadtimeException()
	{
		super();
	}

	/**
	 * Extends ModelScopeException directly, so a ModelScopeRuntimeException handler will not catch
	 * load-time errors.
	 */
	public ModelScopeLoadtimeException(String msg)
	{
		super(msg);
	}

}
