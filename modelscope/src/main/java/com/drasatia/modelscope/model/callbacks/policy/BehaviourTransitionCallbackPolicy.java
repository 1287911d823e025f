package com.drasatia.modelscope.model.callbacks.policy;

import com.drasatia.modelscope.instances.BehaviourInstance;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.MetadataLoader;
import com.drasatia.modelscope.model.callbacks.Callback;
import com.drasatia.modelscope.model.callbacks.TransitionCallback;
import com.drasatia.modelscope.text.Logger;

/**
 * The policy applied within any transition callback. To be valid, a behaviour
 * being set must belong to the callback's object and be of the required type.
 */
public class BehaviourTransitionCallbackPolicy extends CallbackPolicy {

	/**
	 * For use if there is no direct access to a common initialiser.
	 */
	protected BehaviourTransitionCallbackPolicy() {
		super();
	}
	
	/**
	 * Create a new concrete policy instance for the supplied callback.
	 * @param callback
	 */
	protected BehaviourTransitionCallbackPolicy(Callback callback) {
		super(callback);
	}

	/**
	 * @see com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy#getDefaultPolicy()
	 */
	@Override
	protected boolean getDefaultPolicy() {
		// Everything not overridden below is allowed, including event reads and submitting to
		// callbacks.
		return true;
	}
	
	/**
	 * Ensure that the behaviour belongs to the object associated with the
	 * callback, and is of the correct type.
	 */
	@Override
	protected boolean isOKBehaviourSet(Object obj) {
		try {
			// Any non-behaviour object, or a callback that is not a TransitionCallback, throws
			// ClassCastException here and is refused by the catch below.
			BehaviourInstance behaviour = (BehaviourInstance) obj;
			Instance behaviourLinkedEntity = behaviour.getObject();
			Instance callbackLinkedEntity = ((TransitionCallback) callback).getObject();
			// Identity comparison: the behaviour must sit on the very same object instance as the
			// callback, not merely an equal one.
			if (behaviourLinkedEntity != callbackLinkedEntity)
				return false;
			// The behaviour's type name is turned into a Java class name within the model package,
			// so it can be compared with the callback's class name.
			String behaviourTypeName = NamingStandards.makeJavaName(MetadataLoader.getModelPackageName(), behaviour.getTypeName());
			String callbackBehaviourTypeName = callback.getCallbackClassName();
			return behaviourTypeName.equals(callbackBehaviourTypeName);
		} catch (Exception e) {
			// The stack trace is logged, but the caller sees only a refusal, which validate() then
			// records as a violation.
			Logger.printStackTrace(e);
			return false;
		}
	}
	
	/**
	 * The event must not be one that is currently in progress.
	 */
	@Override
	protected boolean isOKEventSet(Object obj) {
		// An object that is not a SubmitToModelEvent counts as not in progress, so setting it is
		// allowed.
		return !isEventInProgress(obj);
	}
	
	/**
	 * The event must not be one that is currently in progress.
	 */
	@Override
	protected boolean isOKEventNewInstance(Object obj) {
		return !isEventInProgress(obj);
	}

	/**
	 * No events may be submitted from this callback.
	 */
	@Override
	protected boolean isOKEventSubmitToModel(Object obj) {
		// Submitting to the model is refused even for internal events, unlike the event posting
		// policy.
		return false;
	}

}
