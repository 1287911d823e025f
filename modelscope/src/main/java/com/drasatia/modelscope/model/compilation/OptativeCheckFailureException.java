/*
 * Metadata exception with a fixed message, raised after all optative check failures have been
 * reported.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class OptativeCheckFailureException extends MetadataException
{
	public OptativeCheckFailureException()
	{
		super(Messages.makeTextMetadataMessage026());
	}
}
