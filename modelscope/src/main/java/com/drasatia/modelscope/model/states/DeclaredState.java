/*
 * Base for states declared in the model, each tied to an owning behaviour type and to the
 * superstate that encloses it.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.BehaviourType;

import java.util.ArrayList;

public abstract class DeclaredState extends State {
	protected BehaviourType owner;
	protected Superstate superstate;

	protected DeclaredState() {}

	protected DeclaredState(String name, BehaviourType owner, Superstate superstate) {
		super(name);
		this.owner = owner;
		this.superstate = superstate;
	}

	public abstract void addSimpleStates(ArrayList states);

	public boolean matchesStateNamed(String stateName) {
		if (getName().equals(stateName)) {
			return true;
			}
		return superstate.matchesStateNamed(stateName);
	}

	public abstract DeclaredState getStateNamed(String name);
	}
