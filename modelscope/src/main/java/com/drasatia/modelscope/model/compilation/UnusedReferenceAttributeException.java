/*
 * Metadata error carrying a fixed message from Messages, with no details of which attribute was
 * involved.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class UnusedReferenceAttributeException extends MetadataException {
	public UnusedReferenceAttributeException() {
		super(Messages.makeTextMetadataMessage024());
	}
}
