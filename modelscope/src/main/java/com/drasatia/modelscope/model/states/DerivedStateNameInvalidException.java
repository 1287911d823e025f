/*
 * Metadata error for a derived state name, built from the name and a reason; the no-argument form
 * supplies no message.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class DerivedStateNameInvalidException extends MetadataException {

	public DerivedStateNameInvalidException() { }

	public DerivedStateNameInvalidException(String stateName, String reason) {
		super(Messages.makeCallbackMessage003(stateName, reason));
	}

}
