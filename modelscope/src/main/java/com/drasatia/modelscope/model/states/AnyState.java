/*
 * Acts as the outermost superstate of a behaviour type, named "@any", holding its top-level
 * declared states. getInstance keeps one instance per behaviour type in a static map. Lookups and
 * simple-state collection recurse through the held substates. It is always a valid transition
 * source, and a valid target only when the owner has a derived state.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.MetadataDuplicationException;
import com.drasatia.modelscope.text.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class AnyState extends PseudoState implements Superstate, Constants {
	/**
	 * Shared across all behaviour types, keyed by the type, and never cleared.
	 */
	private static HashMap instances = new HashMap();

	private ArrayList substates = new ArrayList();
	private BehaviourType owner;

	protected AnyState() {}

	protected AnyState(BehaviourType owner) {
		super("@any");
		this.owner = owner;
	}

	public boolean canBeSourceState() {
		return true;
	}

	/**
	 * The source state is not consulted.
	 */
	public boolean canBeTargetState(State sourceState) {
		return owner.hasDerivedState(); // a stateful object
		}

/*************************** grouping states together ***************************/
	public void addState(DeclaredState s) {
		// contains relies on State.equals, which compares names only, so a second substate with a
		// name already present is rejected.
		if (substates.contains(s)) {
			throw new MetadataDuplicationException("State", s.getName());
		} else {
			substates.add(s);
		}
	}

	/**
	 * Each substate adds its leaves: a simple state adds itself and a composite recurses, so every
	 * simple state at any depth is listed in declaration order.
	 */
	public SimpleState[] getSimpleStates() {
		ArrayList simpleStates = new ArrayList();
		for (int i = 0; i < substates.size(); i++) {
			((DeclaredState)substates.get(i)).addSimpleStates(simpleStates);
		}
		SimpleState[] result = new SimpleState[simpleStates.size()];
		simpleStates.toArray(result);
		return result;
	}

/*************************** finding states ***************************/
	public boolean matchesStateNamed(String stateName) {
		return getName().equals(stateName);
	}

	public DeclaredState getStateNamed(String name) {
		for (int i = 0; i < substates.size(); i++) {
			DeclaredState s = ((DeclaredState)substates.get(i)).getStateNamed(name);
			if (s != null) {
				return s;
			}
		}
		return null;
	}

/*************************** singletons ***************************/
	public static AnyState getInstance(BehaviourType bt) {
		if (instances.containsKey(bt)) {
			return (AnyState)instances.get(bt);
		}
		AnyState instance = new AnyState(bt);
		instances.put(bt, instance);
		return instance;
	}
}
