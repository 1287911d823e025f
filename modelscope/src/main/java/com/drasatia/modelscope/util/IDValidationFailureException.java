/*
 * Raised when an ID does not decode against the given name; it uses the same message as
 * IDSchemeUnknownException.
 */
package com.drasatia.modelscope.util;

import com.drasatia.modelscope.text.Messages;

public class IDValidationFailureException extends IDSchemeException {

	public IDValidationFailureException() {
		super(Messages.makeMainMessage000());
	}

}
