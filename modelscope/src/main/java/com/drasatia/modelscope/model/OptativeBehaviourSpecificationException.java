/*
 * Metadata error for a Behaviour Type whose optative behaviour specification is rejected, with the
 * reason and source location in the message.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class OptativeBehaviourSpecificationException extends MetadataException {

	public OptativeBehaviourSpecificationException() {
		super();
	}

	public OptativeBehaviourSpecificationException(String behaviourTypeName, String reason, String loc) {
		super(Messages.makeTextMetadataMessage043(behaviourTypeName, reason, loc));
	}

}
