package com.drasatia.modelscope.model.callbacks.policy;

import com.drasatia.modelscope.model.callbacks.Callback;

/**
 * The policy applied when deriving values for essential or allowed state
 * attributes within a callback.
 */
public class BehaviourStateCallbackPolicy extends CallbackPolicy {

	/**
	 * For use if there is no direct access to a common initialiser.
	 */
	protected BehaviourStateCallbackPolicy() {
		super();
	}
	
	/**
	 * Create a new concrete policy instance for the supplied callback.
	 * @param callback
	 */
	protected BehaviourStateCallbackPolicy(Callback callback) {
		super(callback);
	}

	/**
	 * @see com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy#getDefaultPolicy()
	 */
	@Override
	protected boolean getDefaultPolicy() {
		// Same rule as the attribute policy: every operation except reading behaviour is refused
		// and flagged.
		return false;
	}
	
	/**
	 * As this code is within the execute method of the callback, access to
	 * any objects reached from current objects is valid.
	 */
	@Override
	protected boolean isOKBehaviourGet(Object obj) {
		// Reading other behaviours is the only operation this policy allows.
		return true;
	}

}
