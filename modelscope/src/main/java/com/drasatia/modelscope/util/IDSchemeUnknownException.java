/*
 * Raised when the first character of an ID is not a digit or cannot be read.
 */
package com.drasatia.modelscope.util;

import com.drasatia.modelscope.text.Messages;

public class IDSchemeUnknownException extends IDSchemeException {
	
	public IDSchemeUnknownException() {
		super(Messages.makeMainMessage000());
	}
}
