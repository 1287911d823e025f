/*
 * Metadata exception carrying only the message of a failed callback call; the original exception
 * is not kept as a cause.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.model.MetadataException;

public class CallbackInvocationFailureException extends MetadataException
{
	public CallbackInvocationFailureException()
	{
	}
	
	public CallbackInvocationFailureException(String message)
	{
		super(message);
	}
}
