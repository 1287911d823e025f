package com.drasatia.modelscope;

import com.drasatia.modelscope.exceptions.ModelScopeInitializationException;

/**
 * An exception thrown whenever ModelScope encounters a problem initializing itself.
 *
 */
public class ModelScopeStartUpException extends ModelScopeInitializationException
{
	/**
	 * Thrown for failures that stop start-up, such as no configuration file, an invalid licence or
	 * no transformer.
	 */
	public ModelScopeStartUpException() { super(); }
	
	/**
	 * The message is logged before close-down, so it is all the user sees of the cause.
	 */
	public ModelScopeStartUpException(String msg) { super(msg); }
}
