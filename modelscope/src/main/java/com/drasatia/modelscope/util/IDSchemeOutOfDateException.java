/*
 * Raised when the scheme digit of an ID has no matching scheme; the message is fixed.
 */
package com.drasatia.modelscope.util;

import com.drasatia.modelscope.text.Messages;

public class IDSchemeOutOfDateException extends IDSchemeException {

	public IDSchemeOutOfDateException() {
		super(Messages.makeMainMessage010());
	}
}
