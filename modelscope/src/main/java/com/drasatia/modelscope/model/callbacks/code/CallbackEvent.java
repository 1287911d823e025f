/*
 * Collects the stub methods for one event's generated callback class, which extends Event: an
 * event-handling stub when the event has a callback, then one stub for each attribute that needs
 * one.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.ValueAttribute;

public class CallbackEvent extends CallbackClass {
	
	protected CallbackEvent () {
		super ();
	}
	public CallbackEvent (Event event) {
		
		super (event);
		
		typeName = "event";
		superclass = "Event";
		
		if (event.hasCallback ()) {
			add (new EventHandlingMethod ());
		}
		
		Attribute [] attrs = event.getAttributes ();
		
		for (int i = 0; i < attrs.length; i++) {
			
			Attribute attribute = attrs[i];
			
			if (attribute.requiresCallback ()) {
				// Value attributes get a value-attribute stub; every other kind of attribute is
				// treated as a reference.
				if (attribute instanceof ValueAttribute) {
					add (new EventValueAttributeMethod (attribute.getName (), attribute.getTypeName ()));
				}
				else {
					add (new EventReferenceAttributeMethod (attribute.getName (), attribute.getTypeName ()));
				}
			}
		}
	}
}
