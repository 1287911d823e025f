/*
 * Metadata exception raised when a callback class or method cannot be resolved, with its message
 * built by Messages.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class CallbackInitializationFailureException extends MetadataException
{
	public CallbackInitializationFailureException()
	{
	}
	
	public CallbackInitializationFailureException(String typeName, String name)
	{
		// Messages takes the name before the kind, the reverse of this constructor's parameter
		// order.
		super(Messages.makeCallbackMessage008(name, typeName));
	}
	
	public CallbackInitializationFailureException(String typeName, String name, String subname)
	{
		super(Messages.makeCallbackMessage008(name, typeName, subname));
	}
}
