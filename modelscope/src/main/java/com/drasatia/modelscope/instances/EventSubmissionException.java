/*
 * Modelling error for a failed event submission, carrying either no message or the caller's text
 * unchanged.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;

public class EventSubmissionException extends ModelScopeModellingErrorException {
	public EventSubmissionException() {}
	public EventSubmissionException(String msg) {
	    super(msg);
	}
}
