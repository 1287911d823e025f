/*
 * Represents a declared state that groups other declared states, so states can nest to any depth.
 * It is a DeclaredState within its own superstate and a Superstate for its children. Lookups and
 * simple-state collection recurse into the children. It may start a transition but is never a
 * target.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.MetadataDuplicationException;

import java.util.ArrayList;

public class CompositeState extends DeclaredState implements Superstate {
	private ArrayList substates = new ArrayList();

	protected CompositeState() {}

	protected CompositeState
			(String name, BehaviourType owner, Superstate superstate) {
		super(name, owner, superstate);
	}

	public boolean canBeSourceState() {
		return true;
	}

	public boolean canBeTargetState(State sourceState) {
		return false;
	}

/*************************** grouping states together ***************************/
	public void addState(DeclaredState s) {
		// Duplicates are judged by name through State.equals, as in AnyState.
		if (substates.contains(s)) {
			throw new MetadataDuplicationException("State", s.getName());
		} else {
			substates.add(s);
		}
	}

	public SimpleState[] getSimpleStates() {
		ArrayList simpleStates = new ArrayList();
		for (int i = 0; i < substates.size(); i++) {
			((DeclaredState)substates.get(i)).addSimpleStates(simpleStates);
		}
		SimpleState[] result = new SimpleState[simpleStates.size()];
		simpleStates.toArray(result);
		return result;
	}

	/**
	 * Adds nothing for itself, only the simple states beneath it, so a composite with no children
	 * contributes nothing.
	 */
	public void addSimpleStates(ArrayList states) {
		for (int i = 0; i < substates.size(); i++) {
			((DeclaredState)substates.get(i)).addSimpleStates(states);
		}
	}

/*************************** finding states ***************************/
	public DeclaredState getStateNamed(String name) {
		if (getName().equals(name)) {
			return this;
		} else {
			for (int i = 0; i < substates.size(); i++) {
				DeclaredState s = ((DeclaredState)substates.get(i)).getStateNamed(name);
				if (s != null) {
					return s;
				}
			}
			return null;
		}
	}
}
