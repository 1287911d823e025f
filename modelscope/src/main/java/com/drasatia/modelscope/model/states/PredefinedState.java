/*
 * Base for the predefined "@" states; it also maps a state name to the matching one for a
 * behaviour type.
 */
package com.drasatia.modelscope.model.states;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.text.Constants;

public abstract class PredefinedState extends State implements Constants {
	protected PredefinedState() {}
	protected PredefinedState(String name) {
		super(name);
	}

	public static PredefinedState getPredefinedState
		(String stateName, BehaviourType bt) {
		if (!stateName.startsWith("@")) return null;
		if (stateName.equals( "@new" )) return NewState.getInstance(bt);
		if (stateName.equals( "@any" )) return AnyState.getInstance(bt);
		if (stateName.equals( "@old" )) return OldState.getOldState();
		return null;
	}
}
