/*
 * Writes the stub for a behaviour's derived state callback, which returns a state name; the stub
 * lists the valid simple states in a comment and returns the first of them.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.model.callbacks.BehaviourStateCallback;

public class DerivedStateMethod extends CallbackMethod {
	
	private String [] stateNames;
	
	protected DerivedStateMethod () {
		super ();
	}
	public DerivedStateMethod (String [] stateNames) {
		this.stateNames = stateNames;
	}
	public void write () {
		String name = BehaviourStateCallback.getMethodName ();
		String [] types = BehaviourStateCallback.getParameterTypeNames ();
		String [] names = BehaviourStateCallback.getParameterNames ();
		String returnType = BehaviourStateCallback.getReturnTypeName ();
			
		writeSignature (name, types, names, returnType);
		
		// With no states, the stub says so in a comment and returns null.
		if (stateNames.length == 0) {
			writeln (2, "// no simple states declared in metadata");
			writeln (2, "return null;");
		}
		else {
			// For example, states Open and Closed give // valid states are: "Open", "Closed"
			// followed by return "Open";
			writeln (2, "// valid states are: " + makeStateNameList ());
			writeln (2, "return " + makeQuotedString (stateNames[0]) + ";");
		}
		
		writeln (1, "}");
	}
	/**
	 * The empty check repeats the guard in write, so this helper also works on its own.
	 */
	private String makeStateNameList () {
		if (stateNames.length == 0) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer (makeQuotedString (stateNames[0]));

		for (int i = 1; i < stateNames.length; i++) {
			sb.append (", " + makeQuotedString (stateNames[i]));
		}
		return sb.toString ();
	}
}
