package com.drasatia.modelscope.model.callbacks.policy;

import com.drasatia.modelscope.model.callbacks.Callback;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Holds the stack of callback policies currently in force and records whether
 * any policy violation has been attempted.
 */
public class CallbackSession {

	/**
	 * Raw stack of CallbackPolicy, and possibly null entries; its top is the policy in force, with
	 * nested callbacks stacked above their parents.
	 */
	private Stack currentPolicies = new Stack();
	private boolean attemptedPolicyViolation = false;
	
	/**
	 * Clear all policies and the violation flag.
	 */
	public void reset() {
		currentPolicies = new Stack();
		attemptedPolicyViolation = false;
	}
	
	/**
	 * Set the policy that should be in force next.
	 * @param type - the type of policy - for example, a policy for own scope
	 * setters.
	 * @param callback - the callback currently wishing to execute.
	 */
	public void setCurrentPolicy(int type, Callback callback) {
		CallbackPolicy policy;
		switch (type) {
			case CallbackPolicy.BEHAVIOUR_DERIVED_ATTRIBUTE :
				policy = new BehaviourAttributeCallbackPolicy(callback);
				break;
			case CallbackPolicy.BEHAVIOUR_DERIVED_STATE :
				policy = new BehaviourStateCallbackPolicy(callback);
				break;
			case CallbackPolicy.BEHAVIOUR_TRANSITION :
				policy = new BehaviourTransitionCallbackPolicy(callback);
				break;
			case CallbackPolicy.EVENT_DERIVED_ATTRIBUTE :
				policy = new EventPrepresentationCallbackPolicy(callback);
				break;
			case CallbackPolicy.EVENT_HANDLING :
				policy = new EventPostingCallbackPolicy(callback);
				break;
			default :
				// An unknown type still pushes null, so the later unset stays balanced; while it
				// is on top, every validate() refuses.
				policy = null;
		}
		currentPolicies.push(policy);
	}
	
	/**
	 * Returns to the policy that was previously set. In the case of a nested
	 * callback, this allows the parent constraints to be retrieved. If no
	 * policy is set, the call is ignored.
	 */
	public void unsetCurrentPolicy() {
		// Popping an empty stack is quietly ignored, so unbalanced unsets cause no error.
		try { currentPolicies.pop(); } catch (EmptyStackException e) {}
	}
	
	/**
	 * Used internally to support the retrieval of the callback source details.
	 * @return the callback policy in force at the given time.
	 */
	private CallbackPolicy getCurrentPolicy() {
		// Returns null for an empty stack and also for a null entry pushed for an unknown type.
		try { return (CallbackPolicy)currentPolicies.peek();
		} catch (EmptyStackException ese) {
			return null;
		}
	}
	
	/**
	 * Get the name of the method that was active when the problem occurred.
	 * @return the short method name.
	 */
	public String getCurrentCallbackMethodName() {
		CallbackPolicy current = getCurrentPolicy();
		return current == null ? null : current.getCallbackMethodName();
	}
	
	/**
	 * Get the name of the callback class whose extension code was active at the
	 * time of the problem.
	 * @return the name of the callback class.
	 */
	public String getCurrentCallbackClassName() {
		CallbackPolicy current = getCurrentPolicy();
		return current == null ? null : current.getCallbackClassName();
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
	public boolean validate(int type, String context, Object obj) {
		CallbackPolicy currentPolicy = getCurrentPolicy();
		// Returns before the flag and logging, so a refusal with no policy in force goes
		// unrecorded.
		if (currentPolicy == null)
			return false;
		boolean isOK;
		switch (type) {
			case CallbackPolicy.BEHAVIOUR_SET :
				isOK = currentPolicy.isOKBehaviourSet(obj);
				break;
			case CallbackPolicy.BEHAVIOUR_GET :
				isOK = currentPolicy.isOKBehaviourGet(obj);
				break;
			case CallbackPolicy.EVENT_SET :
				isOK = currentPolicy.isOKEventSet(obj);
				break;
			case CallbackPolicy.EVENT_GET :
				isOK = currentPolicy.isOKEventGet(obj);
				break;
			case CallbackPolicy.EVENT_NEW_INSTANCE :
				isOK = currentPolicy.isOKEventNewInstance(obj);
				break;
			case CallbackPolicy.EVENT_SUBMIT_TO_MODEL :
				isOK = currentPolicy.isOKEventSubmitToModel(obj);
				break;
			case CallbackPolicy.EVENT_SUBMIT_TO_CALLBACK :
				isOK = currentPolicy.isOKEventSubmitToCallback(obj);
				break;
			case CallbackPolicy.EVENT_CREATE :
				isOK = currentPolicy.isOKEventCreate(obj);
				break;
			default :
				// Unknown operation types are refused and counted as violations.
				isOK = false;
		}
		if (!isOK) {
			// The flag is sticky; only a reset clears it, so one refusal marks the whole session.
			attemptedPolicyViolation = true;
			String msg =
				Messages.makeCallbackMessage014(
					context,
					currentPolicy.getCallbackClassName(),
					currentPolicy.getCallbackMethodName());
			Logger.println(msg);
		}
		return isOK;
	}
	
	/**
	 * Check whether forbidden operations have been performed within the
	 * extension code.
	 * @return true iff a policy violation has occurred.
	 */
	public boolean attemptedPolicyViolation() {
		return attemptedPolicyViolation;
	}
	
}
