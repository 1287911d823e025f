/*
 * Metadata exception whose message takes no arguments, so every instance reports the same text.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class AmbiguousSubscriptException extends MetadataException {

	public AmbiguousSubscriptException() {
		super(Messages.makeTextMetadataMessage020());
	}

}
