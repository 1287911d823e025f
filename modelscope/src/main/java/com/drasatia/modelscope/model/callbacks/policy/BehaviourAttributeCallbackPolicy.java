package com.drasatia.modelscope.model.callbacks.policy;

import com.drasatia.modelscope.model.callbacks.Callback;

/**
 * The policy applied when deriving values for essential or allowed behaviour
 * attributes within a callback.
 */
public class BehaviourAttributeCallbackPolicy extends CallbackPolicy {

	/**
	 * For use if there is no direct access to a common initialiser.
	 */
	protected BehaviourAttributeCallbackPolicy() {
		super();
	}
	
	/**
	 * Create a new concrete policy instance for the supplied callback.
	 * @param callback
	 */
	protected BehaviourAttributeCallbackPolicy(Callback callback) {
		super(callback);
	}

	/**
	 * @see com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy#getDefaultPolicy()
	 */
	@Override
	protected boolean getDefaultPolicy() {
		// With a false default, a derivation callback may only read behaviours; every other
		// operation, including setting behaviour and any event operation, is refused and recorded
		// as a violation.
		return false;
	}
	
	/**
	 * As this code is within the execute method of the callback, access to
	 * any objects reached from current objects is valid.
	 */
	@Override
	protected boolean isOKBehaviourGet(Object obj) {
		// Overrides the refusing default so that reading other behaviours is the one permitted
		// operation.
		return true;
	}

}
