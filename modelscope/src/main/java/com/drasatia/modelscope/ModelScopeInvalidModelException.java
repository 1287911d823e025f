package com.drasatia.modelscope;

import com.drasatia.modelscope.exceptions.ModelScopeInitializationException;

/**
 * An exception thrown whenever ModelScope encounters a problem with the specified file containing its model.
 *
 */
public class ModelScopeInvalidModelException extends ModelScopeInitializationException
{
	/**
	 * Thrown when a model file fails to load or fails the licence check; callers offer a reload
	 * instead of closing down.
	 */
	public ModelScopeInvalidModelException() { super(); }
	
	/**
	 * The message is logged by the callers, so it should name the file.
	 */
	public ModelScopeInvalidModelException(String msg) { super(msg); }
}
