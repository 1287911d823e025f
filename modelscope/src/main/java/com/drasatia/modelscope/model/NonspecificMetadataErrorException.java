package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
 * General metadata error, for failures which have no more specific
 * error message.
 */
public class NonspecificMetadataErrorException extends MetadataException {

	public NonspecificMetadataErrorException() {
		// Always carries the same fixed message.
		super(Messages.makeTextMetadataMessage010());
	}

}
