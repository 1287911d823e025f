/*
 * Base of every state kind, holding the name and requiring each kind to state its source and
 * target rules.
 */
package com.drasatia.modelscope.model.states;

public abstract class State {
	private String name;
	
	protected State() {}

	protected State(String name) {
		this.name = name;
	}

	public abstract boolean canBeSourceState();
	public abstract boolean canBeTargetState(State sourceState);

	public String getName() {
		return name;
	}

	/**
	 * Equality and hashing use only the name, so same-named states of different owners are equal;
	 * a null or non-State argument, or a null name here, yields false through the caught
	 * exception.
	 */
	public boolean equals(Object o) {
		try {
			return name.equals(((State)o).name);
		} catch (Exception e) {
			return false;
		}
	}

	public int hashCode() {
		return name.hashCode();
	}
}
