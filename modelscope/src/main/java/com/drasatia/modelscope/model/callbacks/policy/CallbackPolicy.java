package com.drasatia.modelscope.model.callbacks.policy;

import com.drasatia.modelscope.instances.SubmitToModelEvent;
import com.drasatia.modelscope.model.callbacks.Callback;

/**
 * Policy used to constrain behaviour during callbacks, restricting which
 * operations may be performed while a callback is executing.
 */
public abstract class CallbackPolicy {
	
	// Operation types passed to validate():
	
	/**
	 * Derive allowed or essential state.
	 */
	public static final int BEHAVIOUR_GET = 0;
	
	/**
	 * Set allowed or essential state.
	 */
	public static final int BEHAVIOUR_SET = 1;
	
	/**
	 * Access an event's state.
	 */
	public static final int EVENT_GET = 2;
	
	/**
	 * Set an event's state.
	 */
	public static final int EVENT_SET = 3;
	
	/**
	 * A new event is being created.
	 */
	public static final int EVENT_NEW_INSTANCE = 4;
	
	/**
	 * An event is being submitted to the model.
	 */
	public static final int EVENT_SUBMIT_TO_MODEL = 5;
	
	/**
	 * An event is being submitted to a callback.
	 */
	public static final int EVENT_SUBMIT_TO_CALLBACK = 6;
	
	/**
	 * A callback is being created.
	 */
	public static final int EVENT_CREATE = 7;
	
	// Policy types passed to setCurrentPolicy():
	
	/**
	 * Constraint policy placed on behaviour attribute callbacks that derive
	 * values.
	 */
	public static final int BEHAVIOUR_DERIVED_ATTRIBUTE = 0;
	
	/**
	 * Constraint policy placed on behaviour state callbacks that derive
	 * values.
	 */
	public static final int BEHAVIOUR_DERIVED_STATE = 1;
	
	/**
	 * Constraint policy placed on transition callbacks.
	 */
	public static final int BEHAVIOUR_TRANSITION = 2;
	
	/**
	 * Constraint policy placed on events whose attribute values are derived.
	 */
	public static final int EVENT_DERIVED_ATTRIBUTE = 3;
	
	/**
	 * Constraint policy placed on event handling callbacks.
	 */
	public static final int EVENT_HANDLING = 4;
	
	/**
	 * Static, so one session is shared by every caller of these static methods; the nesting stack
	 * is global rather than per thread.
	 */
	private static CallbackSession currentPolicies = new CallbackSession();
	
	/**
	 * Reset the state of all callback policy settings.
	 */
	public static void reset() {
		// Replaces the session, which clears both the policy stack and the violation flag.
		currentPolicies = new CallbackSession();
	}
	
	/**
	 * Set the policy that should be in force next.
	 * @param type - the type of policy - for example, a policy for own scope
	 * setters.
	 * @param callback - the callback currently wishing to execute.
	 */
	public static void setCurrentPolicy(int type, Callback callback) {
		// Pushes a new policy, so every set must be paired with an unset or the stack keeps stale
		// policies.
		currentPolicies.setCurrentPolicy(type, callback);
	}
	
	/**
	 * Returns to the policy that was previously set.
	 */
	public static void unsetCurrentPolicy() {
		currentPolicies.unsetCurrentPolicy();
	}
	
	/**
	 * Ensure the supplied behaviour can legally be accessed within the current
	 * callback context.
	 * @param type - the type of operation - for example, a policy for own
	 * scope setters.
	 * @param context - the name of the method being checked, used in the
	 * warning message.
	 * @param obj - the object on which an attempt has been made to perform the
	 * given type of operation
	 * @return true iff the operation is permissible in the current context.
	 */
	public static boolean validate(int type, String context, Object obj) {
		// With no policy on the stack, validation always fails, yet no violation is recorded.
		return currentPolicies.validate(type, context, obj);
	}
	
	/**
	 * Check whether forbidden operations have been performed within the
	 * extension code.
	 * @return true iff a policy violation has occurred.
	 */
	public static boolean attemptedPolicyViolation() {
		return currentPolicies.attemptedPolicyViolation();
	}
	
	/**
	 * Get the name of the method that was active when the problem occurred.
	 * @return the short method name.
	 */
	public static String getCurrentCallbackMethodName() {
		return currentPolicies.getCurrentCallbackMethodName();
	}
	
	/**
	 * Get the name of the callback class whose extension code was active at the
	 * time of the problem.
	 * @return the name of the callback class.
	 */
	public static String getCurrentCallbackClassName() {
		return currentPolicies.getCurrentCallbackClassName();
	}
	
	/**
	 * The callback that created this policy. May be <code>null</code> if this
	 * policy will never be used.
	 */
	protected Callback callback;
	
	/**
	 * Used when directly accessible initialisers are required.
	 */
	protected CallbackPolicy() {
		super();
	}
	
	/**
	 * Create a new concrete policy instance for the supplied callback.
	 * @param callback
	 */
	protected CallbackPolicy(Callback callback) {
		super();
		this.callback = callback;
	}

	/**
	 * Calculate the default policy.
	 * @return true iff the default behaviour is to be allowed.
	 */
	abstract protected boolean getDefaultPolicy();
	
	/**
	 * Are we allowed to access other behaviours on the object?
	 * @param obj - the behaviour to access
	 * @return true iff we are allowed to access the behaviour.
	 */
	protected boolean isOKBehaviourGet(Object obj) {
		// Every check below falls back to the subclass's single default unless it is overridden.
		return getDefaultPolicy();
	}
	/**
	 * Are we allowed to set values on other behaviours on the object?
	 * @param obj - the behaviour to alter.
	 * @return true iff we are allowed to alter the behaviour.
	 */
	protected boolean isOKBehaviourSet(Object obj) {
		return getDefaultPolicy();
	}
	
	/**
	 * Are we allowed to get state on other events?
	 * @param obj - the event to access
	 * @return true iff we are allowed to access the event.
	 */
	protected boolean isOKEventGet(Object obj) {
		return getDefaultPolicy();
	}
	
	/**
	 * Are we allowed to set state on other events?
	 * @param obj - the event to alter
	 * @return true iff we are allowed to alter the event.
	 */
	protected boolean isOKEventSet(Object obj) {
		return getDefaultPolicy();
	}
	
	/**
	 * Are we allowed to create new events?
	 * @param obj - the event to create
	 * @return true iff we are allowed to create the event.
	 */
	protected boolean isOKEventNewInstance(Object obj) {
		return getDefaultPolicy();
	}
	
	/**
	 * Are we allowed to post new events?
	 * @param obj - the event to post
	 * @return true iff we are allowed to post the event.
	 */
	protected boolean isOKEventSubmitToModel(Object obj) {
		return getDefaultPolicy();
	}
	
	/**
	 * Are we allowed to submit events to callbacks.
	 * @param obj - not needed here
	 * @return true iff we are allowed to submit events to callbacks.
	 */
	protected boolean isOKEventSubmitToCallback(Object obj) {
		return getDefaultPolicy();
	}
	
	/**
	 * Are we allowed to create callbacks.
	 * @param obj - not needed here
	 * @return true iff we are allowed to create callbacks.
	 */
	protected boolean isOKEventCreate(Object obj) {
		return getDefaultPolicy();
	}
	
	/**
	 * Simple test for internal events.
	 * @param obj
	 * @return true iff obj is a submitted event whose event is internal.
	 */
	protected boolean isInternalEvent(Object obj) {
		try {
			SubmitToModelEvent e = (SubmitToModelEvent)obj;
			// A null event or a foreign object throws inside the try and gives false, so anything
			// unrecognised is treated as not internal.
			return e.getEvent().isInternal();
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Simple test for current events being validated.
	 * @param obj
	 * @return true iff obj is an event which is currently in progress
	 */
	protected boolean isEventInProgress(Object obj) {
		try {
			SubmitToModelEvent e = (SubmitToModelEvent)obj;
			// Objects that are not SubmitToModelEvent give false here, so callers that refuse
			// in-progress events allow them.
			return e.isInProgress();
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * A debugging method.
	 * @return the class name of the source callback that created these constraints.
	 */
	public String getCallbackClassName() {
		// Throws NullPointerException when the policy was built with the no-argument constructor,
		// since callback stays null.
		return callback.getCallbackClassName();
	}
	
	/**
	 * A debugging method.
	 * @return the short method name of the source callback that created these constraints.
	 */
	public String getCallbackMethodName() {
		return callback.getCallbackMethodName();
	}
	
}
