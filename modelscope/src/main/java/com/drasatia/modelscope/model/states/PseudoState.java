/*
 * Intermediate base extended by AnyState, OldState and UndefinedState; it adds nothing to
 * PredefinedState.
 */
package com.drasatia.modelscope.model.states;

public abstract class PseudoState extends PredefinedState {
	protected PseudoState() {}
	protected PseudoState(String name) {
		super(name);
	}
}
