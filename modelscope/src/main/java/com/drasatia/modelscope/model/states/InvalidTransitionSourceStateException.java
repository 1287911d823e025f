/*
 * Metadata error naming a state that cannot start a transition; the no-argument form supplies no
 * message.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class InvalidTransitionSourceStateException extends MetadataException {

	public InvalidTransitionSourceStateException() { }

	public InvalidTransitionSourceStateException(String stateName) {
		super(Messages.makeTextMetadataMessage038(stateName));
	}

}
