/*
 * Binds a derived event value attribute to a method on a generated callback class and calls that
 * method by reflection. The constructor turns the attribute name into a setter-style method name
 * through NamingStandards and looks it up on callbackClass with three parameter types. Each invoke
 * creates a fresh receiver, wraps the instance in a Behaviour and passes the event's subscript.
 * EventValueAttributeMethod reads the static name helpers, so the stubs it writes use the same
 * method name and parameter names.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.PrepresentationEvent;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.EventValueAttributeWrapper;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;

import java.lang.reflect.InvocationTargetException;

public class EventValueAttributeCallback extends EventAttributeCallback {
	
	private static final String ERROR_PREFIX = "Derived event value attribute";
	/**
	 * Filled once by the static block below; a class-loading failure there is ignored and shows up
	 * only when the constructor's lookup throws.
	 */
	private static final Class [] EVENT_VALUE_ATTRIBUTE_PARAMETERS = new Class [3];
	
	static {
		try {
			EVENT_VALUE_ATTRIBUTE_PARAMETERS[0] = Class.forName ("com.drasatia.modelscope.callbacks.EventValueAttribute");
			EVENT_VALUE_ATTRIBUTE_PARAMETERS[1] = Class.forName ("com.drasatia.modelscope.callbacks.Instance");
			EVENT_VALUE_ATTRIBUTE_PARAMETERS[2] = Class.forName ("java.lang.String");
		}
		catch (Exception e) {}
	}
	
	protected EventValueAttributeCallback () {
		super ();
	}
	
	public EventValueAttributeCallback (String eventName, String attributeName) {
		super (eventName, attributeName);
		
		String methodName = getMethodName (attributeName);
		
		try {
			// callbackClass is set by the superclass constructor; any Throwable from the lookup
			// becomes CallbackInitializationFailureException naming event.method.
			method = callbackClass.getMethod (methodName, EVENT_VALUE_ATTRIBUTE_PARAMETERS);
		}
		catch (Throwable t) {
			throw new CallbackInitializationFailureException (ERROR_PREFIX, eventName + "." + methodName);
		}
	}
	public void invoke (PrepresentationEvent event, EventValueAttributeWrapper wrapper, Instance instance) {
		try {
			// The policy is registered before the user method runs and cleared in finally, so it
			// is removed whether the call returns or throws.
			CallbackPolicy.setCurrentPolicy (CallbackPolicy.EVENT_DERIVED_ATTRIBUTE, this);

			// Class.newInstance needs an accessible no-argument constructor; a new receiver for
			// each call means no receiver state carries over between invocations.
			Event receiver = (Event) callbackClass.newInstance ();
			receiver.setEvent (event);

			Behaviour behaviour = new Behaviour ();
			behaviour.setObject (instance);
			method.invoke (receiver, wrapper, behaviour, event.getSubscript ());
		}
		catch (InvocationTargetException ite) {
			throw new CallbackInvocationFailureException (ite.getTargetException ().getMessage ());
		}  
		catch (Exception e) {
			throw new CallbackInvocationFailureException (e.getMessage ());
		} 
		finally {
			CallbackPolicy.unsetCurrentPolicy ();
		}
	}
 
    public static String getMethodName (String attributeName) {
		return NamingStandards.makeSetMethodName (attributeName);
	}
    public static String [] getParameterTypeNames () {
    	return new String [] 
    	  {
    	     "EventValueAttribute", 
    	     "Instance", 
    	     "String"
    	  };
    }
    public static String [] getParameterNames () {
    	return new String [] 
        {
    	     "attribute",
    	     "selectedInstance", 
    	     "subscript"
    	};
    }  
}
