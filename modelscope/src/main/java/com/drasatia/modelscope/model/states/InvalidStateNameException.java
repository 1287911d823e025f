/*
 * Metadata error for an invalid state name, built from the name and a reason; the no-argument form
 * supplies no message.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class InvalidStateNameException extends MetadataException {

	public InvalidStateNameException() { }

	public InvalidStateNameException(String stateName, String reason) {
		super(Messages.makeTextMetadataMessage036(stateName, reason));
	}

}
