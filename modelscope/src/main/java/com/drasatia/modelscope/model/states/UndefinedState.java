/*
 * Supplies one shared "@undefined" state that can be neither the source nor the target of a
 * transition.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.text.Constants;

public class UndefinedState extends PseudoState implements Constants {
	private static UndefinedState singleton = new UndefinedState();

	protected UndefinedState() {
		super("@undefined");
	}

	public boolean canBeSourceState() {
		return false;
	}

	public boolean canBeTargetState(State sourceState) {
		return false;
		}

/*************************** singletons ***************************/
	public static UndefinedState getUndefinedState() {
		return singleton;
	}
}
