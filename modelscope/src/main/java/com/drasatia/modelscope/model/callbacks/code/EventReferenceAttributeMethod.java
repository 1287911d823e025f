/*
 * Writes an empty void stub for an event reference attribute callback, named and typed by
 * EventReferenceAttributeCallback; the default return value from AttributeMethod is not used here,
 * though returnsDate can still add the Date import.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.model.callbacks.EventReferenceAttributeCallback;

public class EventReferenceAttributeMethod extends AttributeMethod {
	
	protected EventReferenceAttributeMethod () {
		super ();
	}
	public EventReferenceAttributeMethod (String attributeName, String typeName) {
		super (attributeName, typeName);
	}
	public void write () {
		String name = EventReferenceAttributeCallback.getMethodName (attributeName);
		String [] types = EventReferenceAttributeCallback.getParameterTypeNames ();
		String [] names = EventReferenceAttributeCallback.getParameterNames ();
		writeSignature (name, types, names, "void");
		writeln (1, "}");
	}
}
