/*
 * Lets an event's callback class fill in a derived reference attribute. The constructor finds a
 * setter named from the attribute that takes an EventReferenceAttribute, a callback Instance and a
 * String. invoke calls it with the attribute wrapper, the selected instance wrapped in a
 * Behaviour, and the event's subscript, under the event-derived-attribute callback policy, which
 * is cleared on every exit.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.PrepresentationEvent;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.EventReferenceListAttributeWrapper;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;

import java.lang.reflect.InvocationTargetException;

public class EventReferenceAttributeCallback extends EventAttributeCallback
{
	private static final String ERROR_PREFIX = "Derived event reference attribute";
	
	/**
	 * Order must match the setter's signature and the names reported by getParameterTypeNames and
	 * getParameterNames.
	 */
	private static final Class[] EVENT_VALUE_ATTRIBUTE_PARAMETERS = new Class[3];
	static
	{
		try {
			EVENT_VALUE_ATTRIBUTE_PARAMETERS[0] =  
				Class.forName("com.drasatia.modelscope.callbacks.EventReferenceAttribute");
			EVENT_VALUE_ATTRIBUTE_PARAMETERS[1] = 
				Class.forName("com.drasatia.modelscope.callbacks.Instance");
			EVENT_VALUE_ATTRIBUTE_PARAMETERS[2] =  
				Class.forName("java.lang.String");
		} catch (Exception e) {	}
	}
	
	protected EventReferenceAttributeCallback()
	{		
	}
	
	public EventReferenceAttributeCallback(String eventName, String attributeName)
	{
		super(eventName, attributeName);
		
        // The setter name is built from the attribute, and the lookup needs the three exact
        // parameter classes; any mismatch becomes an initialization failure naming event and
        // method.
        String methodName = getMethodName(attributeName);

        try
		{
            method = callbackClass.getMethod(methodName, EVENT_VALUE_ATTRIBUTE_PARAMETERS);
        }
        catch (Throwable t)
		{
			throw new CallbackInitializationFailureException(ERROR_PREFIX, eventName+"."+methodName);
		}
	}
	
	public void invoke(PrepresentationEvent event,
					   EventReferenceListAttributeWrapper wrapper,
					   Instance instance) 
	{
		try
		{
			CallbackPolicy.setCurrentPolicy(CallbackPolicy.EVENT_DERIVED_ATTRIBUTE, this);
			Event receiver = (Event) callbackClass.newInstance();
			receiver.setEvent(event);
			// The selected instance reaches the setter inside a new Behaviour rather than
			// directly.
			Behaviour behaviour = new Behaviour();
			behaviour.setObject(instance);
		
			// Argument order follows the parameter classes: wrapper, wrapped instance, then
			// subscript.
			method.invoke(receiver, new Object[]{ wrapper, behaviour, event.getSubscript() });
		}
		catch (InvocationTargetException ite)
		{
			throw new CallbackInvocationFailureException(ite.getTargetException().getMessage());
		}
		catch (Exception e)
		{
			throw new CallbackInvocationFailureException(e.getMessage());
		}
		finally
		{
			CallbackPolicy.unsetCurrentPolicy();
		}
	}
	
	public static String getMethodName(String attributeName) 
	{
		return NamingStandards.makeSetMethodName(attributeName);
	}
	
	public static String [] getParameterTypeNames() 
	{
		return new String [] {"EventReferenceAttribute", "Instance", "String"};  
	}
	
	public static String [] getParameterNames() 
	{
		return new String [] {"attribute", "selectedInstance", "subscript"};  
	}
}
