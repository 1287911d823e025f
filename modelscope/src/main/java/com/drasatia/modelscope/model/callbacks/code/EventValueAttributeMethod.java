/*
 * Writes an empty void stub for an event value attribute callback, using the method name and
 * parameter names that EventValueAttributeCallback looks up at run time: EventValueAttribute
 * attribute, Instance selectedInstance, String subscript.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.model.callbacks.EventValueAttributeCallback;

public class EventValueAttributeMethod extends AttributeMethod {
	
	protected EventValueAttributeMethod () {
		super ();
	}
	public EventValueAttributeMethod (String attributeName, String typeName) {
		super (attributeName, typeName);
	}	
	public void write () {
		String name = EventValueAttributeCallback.getMethodName (attributeName);
		String [] types = EventValueAttributeCallback.getParameterTypeNames ();
		String [] names = EventValueAttributeCallback.getParameterNames ();
		writeSignature (name, types, names, "void");
		writeln (1, "}");
	}
}
