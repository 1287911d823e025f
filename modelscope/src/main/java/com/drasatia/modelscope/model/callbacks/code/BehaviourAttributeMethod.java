/*
 * Writes the stub for a behaviour attribute callback, taking its name and parameters from
 * BehaviourAttributeCallback so the stub matches the lookup done at run time.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.model.callbacks.BehaviourAttributeCallback;

public class BehaviourAttributeMethod extends AttributeMethod {
	protected BehaviourAttributeMethod () {
		super ();
	}
	public BehaviourAttributeMethod (String attributeName, String typeName) {
		super (attributeName, typeName);
	}	
	public void write () {
		String name = BehaviourAttributeCallback.getMethodName (attributeName);
		String [] types = BehaviourAttributeCallback.getParameterTypeNames ();
		String [] names = BehaviourAttributeCallback.getParameterNames ();
		writeSignature (name, types, names, getReturnType ());
		// The body returns the type's default, e.g. return this.getNullInstance(); for a type that
		// is not a value type; indents of 2 and 1 tabs place the body and the brace inside the
		// class.
		writeln (2, "return " + getDefaultReturnValue () + ";");
		writeln (1, "}");
	}
}
