/*
 * Modelling error describing a derived attribute value that could not be converted to the
 * attribute's declared type, built from the owner, attribute and type names.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class CallbackInvalidDatatypeException extends ModelScopeModellingErrorException
{
	public CallbackInvalidDatatypeException()
	{
	}
	
	public CallbackInvalidDatatypeException(String ownerName, String attributeName, String attributeTypeName)
	{
		super(Messages.makeCallbackMessage013(ownerName, attributeName, attributeTypeName));
	}
}
