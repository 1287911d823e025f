package com.drasatia.modelscope.model.callbacks.policy;

import com.drasatia.modelscope.model.callbacks.Callback;

/**
 * The policy applied when deriving values for event attributes within a
 * callback.
 */
public class EventPrepresentationCallbackPolicy extends CallbackPolicy {

	/**
	 * For use if there is no direct access to a common initialiser.
	 */
	protected EventPrepresentationCallbackPolicy() {
		super();
	}
	
	/**
	 * Create a new concrete policy instance for the supplied callback.
	 * @param callback
	 */
	protected EventPrepresentationCallbackPolicy(Callback callback) {
		super(callback);
	}

	/**
	 * @see com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy#getDefaultPolicy()
	 */
	@Override
	protected boolean getDefaultPolicy() {
		// A refusing default: only behaviour reads pass, and every event operation and write is a
		// violation.
		return false;
	}
	
	/**
	 * As this code is within the execute method of the callback, access to
	 * any objects reached from derived objects is valid.
	 */
	@Override
	protected boolean isOKBehaviourGet(Object obj) {
		// The one operation this policy lets through.
		return true;
	}

}
