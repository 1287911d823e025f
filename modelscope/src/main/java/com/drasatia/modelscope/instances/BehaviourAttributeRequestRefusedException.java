/*
 * Modelling-error exception raised when a request to read or write a behaviour attribute is
 * refused.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;

public class BehaviourAttributeRequestRefusedException extends ModelScopeModellingErrorException
{
	public BehaviourAttributeRequestRefusedException()
	{
	}
	
	public BehaviourAttributeRequestRefusedException(String msg)
	{
		super(msg);
	}

	public BehaviourAttributeRequestRefusedException(String msg, String location)
	{
		// The location text is appended straight after the message, with no separator added here.
		super(msg + location);
	}
}
