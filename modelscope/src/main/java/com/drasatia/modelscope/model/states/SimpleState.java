/*
 * Represents a leaf declared state, which can be both source and target of any transition and adds
 * itself when simple states are collected.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.BehaviourType;

import java.util.ArrayList;

public class SimpleState extends DeclaredState implements BehaviourCurrentState {

	protected SimpleState() {}

	public SimpleState
			(String name, BehaviourType owner, Superstate superstate) {
		super(name, owner, superstate);
	}

	public boolean canBeSourceState() {
		return true;
	}

	public boolean canBeTargetState(State sourceState) {
		return true;
	}

	public void addSimpleStates(ArrayList states) {
		states.add(this);
	}

	/**
	 * Matches its own name only, as it has no children to search.
	 */
	public DeclaredState getStateNamed(String name) {
		return getName().equals(name)? this : null;
	}
}
