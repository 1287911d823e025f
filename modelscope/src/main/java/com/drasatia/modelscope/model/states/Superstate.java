/*
 * Implemented by states that hold declared states, namely AnyState and CompositeState.
 */
package com.drasatia.modelscope.model.states;

public interface Superstate {
	void addState(DeclaredState s);
	SimpleState[] getSimpleStates();
	boolean matchesStateNamed(String stateName);
	DeclaredState getStateNamed(String stateName);
}
