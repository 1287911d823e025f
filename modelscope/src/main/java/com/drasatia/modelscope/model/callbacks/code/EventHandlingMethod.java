/*
 * Writes the event handling callback stub, named and typed by EventHandlingCallback, whose default
 * body is a single call to this.submitToModel().
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.model.callbacks.EventHandlingCallback;
import com.drasatia.modelscope.text.Constants;

public class EventHandlingMethod extends CallbackMethod implements Constants {
	
	protected EventHandlingMethod () {
		super ();
	}
	public void write () {
		String name = EventHandlingCallback.getMethodName ();
		String [] types = EventHandlingCallback.getParameterTypeNames ();
		String [] names = EventHandlingCallback.getParameterNames ();
		String returnType = EventHandlingCallback.getReturnTypeName ();
			
		writeSignature (name, types, names, returnType);

		writeln (2, "this.submitToModel();");
		writeln (1, "}");
	}
}
