/*
 * Metadata exception whose message names an event and a source location.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class InvalidNameInTransitionException extends MetadataException
{
	public InvalidNameInTransitionException()
	{
		// Without arguments, no message is built.
		super();
	}
	public InvalidNameInTransitionException(String eventName, String location)
	{
		super(Messages.makeTextMetadataMessage017(eventName, location));
	}
}
