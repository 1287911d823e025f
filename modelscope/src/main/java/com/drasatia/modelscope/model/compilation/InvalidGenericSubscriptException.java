/*
 * Metadata exception whose message is fixed and takes no arguments.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class InvalidGenericSubscriptException extends MetadataException
{
	public InvalidGenericSubscriptException()
	{
		super(Messages.makeTextMetadataMessage048());
	}
}
