/*
 * Implemented by NewState and SimpleState, which answer whether they match a given state name.
 */
package com.drasatia.modelscope.model.states;

public interface BehaviourCurrentState {
	boolean matchesStateNamed(String stateName);
}
