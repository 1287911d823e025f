package com.drasatia.modelscope.model.callbacks.policy;

import com.drasatia.modelscope.model.callbacks.Callback;

/**
 * The policy applied when posting a new event.
 *
 */
public class EventPostingCallbackPolicy extends CallbackPolicy {

	/**
	 * For use if there is no direct access to a common initialiser.
	 */
	protected EventPostingCallbackPolicy() {
		super();
	}
	
	/**
	 * Create a new concrete policy instance for the supplied callback.
	 * @param callback
	 */
	protected EventPostingCallbackPolicy(Callback callback) {
		super(callback);
	}

	/**
	 * @see com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy#getDefaultPolicy()
	 */
	@Override
	protected boolean getDefaultPolicy() {
		return true;
	}
	
	/**
	 * No behaviour should be set in the current callback context.
	 */
	@Override
	protected boolean isOKBehaviourSet(Object obj) {
		// Overrides the permissive default: an event handling callback may not alter any
		// behaviour.
		return false;
	}
	
	/**
	 * Only internal events may be submitted.
	 */
	@Override
	protected boolean isOKEventSubmitToModel(Object obj) {
		// Only a SubmitToModelEvent wrapping an internal event passes; anything else is refused.
		return isInternalEvent(obj);
	}

}
