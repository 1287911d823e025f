/*
 * Supplies one "@old" state shared by all behaviour types; it can be a transition target but never
 * a source.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.text.Constants;

public class OldState extends PseudoState implements Constants {
	private static OldState singleton = new OldState();

	protected OldState() {
		super("@old");
	}

	public boolean canBeSourceState() {
		return false;
	}
	public boolean canBeTargetState(State sourceState) {
		// A transition from NewState cannot target "@old", while one from any other state can.
		return !( sourceState instanceof NewState );
	}

/*************************** singletons ***************************/
	public static OldState getOldState() {
		return singleton;
	}

}
