/*
 * Modelling-error exception raised when a request to read or write an event attribute is refused.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;

public class EventAttributeRequestRefusedException extends ModelScopeModellingErrorException
{
	public EventAttributeRequestRefusedException()
	{
	}
	
	public EventAttributeRequestRefusedException(String msg)
	{
		super(msg);
	}

	public EventAttributeRequestRefusedException(String msg, String location)
	{
		// The location is appended directly to the message with no separator.
		super(msg + location);
	}
}
