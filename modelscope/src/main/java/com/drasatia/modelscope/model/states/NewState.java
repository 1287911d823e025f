/*
 * Stands for the "@new" state of one behaviour type. getInstance caches one instance per type in a
 * static map. It can start a transition only for a type without a derived state and can never be a
 * target.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.text.Constants;

import java.util.HashMap;

public class NewState extends PredefinedState implements Constants, BehaviourCurrentState {
	private static HashMap instances = new HashMap();

	private BehaviourType owner;

	/**
	 * Leaves owner unset, so canBeSourceState cannot be used on an instance built this way.
	 */
	protected NewState() {
		super("@new");
		}

	public NewState(BehaviourType owner) {
		super("@new");
		this.owner = owner;
		}

	public boolean canBeSourceState() {
		return !owner.hasDerivedState(); // a stateless object
		}

	public boolean canBeTargetState(State sourceState) {
		return false;
		}

/*************************** finding states ***************************/
	public boolean matchesStateNamed(String stateName) {
		return this.getName().equals(stateName);
		}

/*************************** singletons ***************************/
	public static NewState getInstance(BehaviourType bt) {
		if (instances.containsKey(bt)) {
			return (NewState)instances.get(bt);
		}
		NewState instance = new NewState(bt);
		instances.put(bt, instance);
		return instance;
		}
	}
