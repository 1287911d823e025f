/*
 * Runs a behaviour type's transition callback for one event by reflection. The constructor finds
 * the generated callback class for the behaviour type, then the transition method that takes an
 * Event and a String, with its name derived from the event name by NamingStandards. Each invoke
 * records the instance, registers the BEHAVIOUR_TRANSITION policy, builds a Behaviour receiver and
 * an Event wrapper, and calls the method; the policy is cleared in finally. TransitionMethod reads
 * the static name helpers, so generated stubs match this lookup.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;
import com.drasatia.modelscope.instances.EventInstance;
import com.drasatia.modelscope.instances.EventRollbackException;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.metadata.ModelClassLoader;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;
import com.drasatia.modelscope.text.Constants;

import java.lang.reflect.InvocationTargetException;

public class TransitionCallback extends Callback implements Constants {
	
	/**
	 * Slot 0 is both the first parameter type for the lookup and the class instantiated in invoke
	 * to wrap the EventInstance.
	 */
	private static final Class [] SUBMITTED_EVENT_PARAMETERS = new Class [2];

	/**
	 * Holds the instance from the most recent invoke; it is set before the policy is registered
	 * and is not cleared afterwards.
	 */
	private Instance object;
	
	static {
		try {
			SUBMITTED_EVENT_PARAMETERS[0] = Class.forName ("com.drasatia.modelscope.callbacks.Event");
			SUBMITTED_EVENT_PARAMETERS[1] = Class.forName ("java.lang.String");
		}
		catch (Exception e) {}
	}
	
	protected TransitionCallback () {
		super ();
	}
	
  	public TransitionCallback (String behaviourTypeName, String eventName) {
		
		String name = null;
		String methodName = null;
		
		try {
			callbackClass = ModelClassLoader.findCallbackClass (behaviourTypeName);
				
			methodName = getMethodName (eventName);

			method = callbackClass.getMethod (methodName, SUBMITTED_EVENT_PARAMETERS);
		}
		catch (Throwable e) {
			throw new CallbackInitializationFailureException ("event transition", behaviourTypeName + "/" + eventName);
		}
		
	}
	public void invoke (Instance object, EventInstance event, String subscript) {
		
		try {
			this.object = object;
			
			CallbackPolicy.setCurrentPolicy (CallbackPolicy.BEHAVIOUR_TRANSITION, this);

			Behaviour receiver = (Behaviour) callbackClass.newInstance ();
			receiver.setObject (object);
			NamingStandards.makeJavaName (event.getName ());
			Class eventCallbackClass = SUBMITTED_EVENT_PARAMETERS[0];
			Event e = (Event) eventCallbackClass.newInstance ();
			e.setEvent (event);
			method.invoke (receiver, e, subscript);
		}
		catch (InvocationTargetException ite) {
			Throwable t = ite.getTargetException ();
			if (t instanceof EventRollbackException)
				throw (EventRollbackException) t;
			throw new CallbackInvocationFailureException (t.getMessage ());
		}  
		catch (Exception e) {
			throw new CallbackInvocationFailureException (e.getMessage ()); 
		}
		finally {
			CallbackPolicy.unsetCurrentPolicy ();
		}
	}  	
  	public Instance getObject () {
  		return object;
  	}
    public static String getMethodName (String eventName) {
		return NamingStandards.makeTransitionMethodName (eventName);
	}
    public static String getReturnTypeName () {
    	return "void";
    }
    public static String [] getParameterTypeNames () {
    	return new String [] {"Event", "String"};
    }
    public static String [] getParameterNames () {
    	return new String [] {"event", "subscript"};
    }    
}
