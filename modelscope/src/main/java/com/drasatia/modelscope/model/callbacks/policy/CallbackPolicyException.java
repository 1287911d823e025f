/*
 * Exception for a callback policy violation, carrying the same message CallbackSession.validate
 * logs.
 */
package com.drasatia.modelscope.model.callbacks.policy;

import com.drasatia.modelscope.exceptions.ModelScopePolicyViolationException;
import com.drasatia.modelscope.text.Messages;

public class CallbackPolicyException extends ModelScopePolicyViolationException {

	public CallbackPolicyException() {
		super();
	}
	
	/**
	 * Arguments match that log: checked method name, callback class name, callback method name.
	 */
	public CallbackPolicyException(String methodName, String callbackClassName, String callbackMethodName) {
		super(Messages.makeCallbackMessage014(methodName, callbackClassName, callbackMethodName));
	}

}
