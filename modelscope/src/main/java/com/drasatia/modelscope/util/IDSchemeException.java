/*
 * Common parent of the ID scheme exceptions; it passes an optional message up to
 * ModelScopeInitializationException.
 */
package com.drasatia.modelscope.util;

import com.drasatia.modelscope.exceptions.ModelScopeInitializationException;

public class IDSchemeException extends ModelScopeInitializationException {

	public IDSchemeException() {
		super();
	}

	public IDSchemeException(String message) {
		super(message);
	}

}
