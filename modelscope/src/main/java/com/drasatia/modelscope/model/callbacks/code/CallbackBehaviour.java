/*
 * Collects the stub methods for one behaviour type's generated callback class, which extends
 * Behaviour.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;

public class CallbackBehaviour extends CallbackClass {
	
	protected CallbackBehaviour () {
		super ();
	}
	public CallbackBehaviour (BehaviourType behaviourType) {
		
		super (behaviourType);
		
		// typeName only labels the header comment and any write-failure message.
		typeName = behaviourType.isObject () ? "object" : "behaviour";
		superclass = "Behaviour";
		
		// Methods are written in the order added: the derived state stub first, then one
		// transition stub for each event, then the attributes that need a callback.
		if (behaviourType.hasDerivedState ()) {
			add (new DerivedStateMethod (behaviourType.getSimpleStateNames ()));
		}
		
		String [] eventNames = behaviourType.getTransitionCallbackEventNames ();
		
		for (int i = 0; i < eventNames.length; i++) {
			add (new TransitionMethod (eventNames[i]));
		}
		
		Attribute [] attrs = behaviourType.getAttributes ();
		
		for (int i = 0; i < attrs.length; i++) {
			
			Attribute attribute = attrs[i];
			
			if (attribute.requiresCallback ()) {
		
				add (new BehaviourAttributeMethod (attribute.getName (), attribute.getTypeName ()));
			}
		}
	}
}
