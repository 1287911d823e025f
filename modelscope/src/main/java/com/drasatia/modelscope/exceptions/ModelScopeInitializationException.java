package com.drasatia.modelscope.exceptions;

/**
 * Thrown when an initialization event (of an object, an applet or a
 * servlet) fails.
 *  
 *
 */
public class ModelScopeInitializationException extends ModelScopeException {

	/**
	 * Constructor for ModelScopeInitializationException.
	 * 
	 */
	public ModelScopeInitializationException()
	{
		super();
	}

	/**
	 * Extends ModelScopeException directly, so ModelScopeRuntimeException handlers never catch it.
	 */
	public ModelScopeInitializationException(String msg)
	{
		super(msg);
	}

}
