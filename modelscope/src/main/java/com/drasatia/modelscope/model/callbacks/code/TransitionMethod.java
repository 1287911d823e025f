/*
 * Writes an empty transition stub for one event, named by TransitionCallback from the event name,
 * with the parameters Event event, String subscript and a void return, matching what
 * TransitionCallback looks up by reflection.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.model.callbacks.TransitionCallback;

public class TransitionMethod extends CallbackMethod {
	
	private String eventName;
	
	protected TransitionMethod () {
		super ();
	}
	public TransitionMethod (String eventName) {
		this.eventName = eventName;
	}
	public void write () {
		String name = TransitionCallback.getMethodName (eventName);
		String [] types = TransitionCallback.getParameterTypeNames ();
		String [] names = TransitionCallback.getParameterNames ();
		String returnType = TransitionCallback.getReturnTypeName ();
			
		writeSignature (name, types, names, returnType);
		writeln (1, "}");
	}
}
