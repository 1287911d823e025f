/*
 * Base modelling error for instance problems, also thrown directly when an instance cannot be
 * built.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;

public class InstanceException extends ModelScopeModellingErrorException {
	public InstanceException() {}

	public InstanceException(String msg) {
	    super(msg);
	}
}
