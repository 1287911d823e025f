package com.drasatia.modelscope.exceptions;

/**
 * Thrown when a user tries to do something which the current policy for
 * the application or database forbids, such as editing data which the
 * user is not allowed to edit.  It represents a requirement input error,
 * not an error in ModelScope itself.
 * 
 *
 */
public class ModelScopePolicyViolationException extends ModelScopeRuntimeException {

	/**
	 * Constructor for ModelScopePolicyViolationException.
	 * 
	 */
	public ModelScopePolicyViolationException()
	{
		super();
	}

	/**
	 * Also a ModelScopeRuntimeException; catch it before that type to report input errors
	 * separately.
	 */
	public ModelScopePolicyViolationException(String msg)
	{
		super(msg);
	}

}
