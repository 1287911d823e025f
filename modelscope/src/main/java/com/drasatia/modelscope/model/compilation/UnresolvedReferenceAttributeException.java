/*
 * Metadata error with a fixed message, thrown by ReducedObjectMatrix.checkAllAttributesResolved
 * after each unresolved entry is logged.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class UnresolvedReferenceAttributeException extends MetadataException {
	public UnresolvedReferenceAttributeException() {
		super(Messages.makeTextMetadataMessage022());
	}
}
