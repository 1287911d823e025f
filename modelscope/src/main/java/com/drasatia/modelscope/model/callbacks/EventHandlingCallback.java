/*
 * Runs an event's handleEvent method on a new instance of the event's callback class. The
 * constructor resolves the class by event name and the no-argument handler. invoke binds the event
 * instance to the receiver and calls the handler under the event-handling callback policy,
 * clearing the policy afterwards.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.callbacks.Event;
import com.drasatia.modelscope.instances.EventInstance;
import com.drasatia.modelscope.instances.EventRollbackException;
import com.drasatia.modelscope.metadata.ModelClassLoader;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;
import com.drasatia.modelscope.text.Constants;

import java.lang.reflect.InvocationTargetException;

public class EventHandlingCallback extends Callback implements Constants
{
	private static final String ERROR_PREFIX = "event";
	private static final Class[] SUBMITTED_EVENT_PARAMETERS = new Class[0];
	
	protected EventHandlingCallback()
	{
	}
	
	public EventHandlingCallback(String eventName)
	{
		try 
		{
			callbackClass = ModelClassLoader.findCallbackClass(eventName);
 			// The empty parameter array restricts the lookup to a handleEvent that takes no
 			// arguments.
 			method = callbackClass.getMethod(getMethodName(), SUBMITTED_EVENT_PARAMETERS);			
		} 
		catch (Throwable t) 
		{
			throw new CallbackInitializationFailureException(ERROR_PREFIX, eventName);
		}
	}
	
	public void invoke(EventInstance event)
	{
		try
		{
			CallbackPolicy.setCurrentPolicy(CallbackPolicy.EVENT_HANDLING, this);
	 		Event receiver = (Event)callbackClass.newInstance();
			receiver.setEvent(event);
			method.invoke(receiver);
		}
		catch (InvocationTargetException ite)
		{
			Throwable t = ite.getTargetException();
			// A rollback thrown by the handler reaches the caller unchanged; every other failure
			// is wrapped in an invocation failure carrying only its message.
			if (t instanceof EventRollbackException)
			{
				throw (EventRollbackException)t;
			}
			else
			{
				throw new CallbackInvocationFailureException(t.getMessage());
			}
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
	
    public static String getMethodName()
    {
        return "handleEvent";
    }
    
	public static String getReturnTypeName() 
	{
		return "void";
	}
	
	public static String [] getParameterTypeNames() 
	{
		return new String [0];
	}
	
	public static String [] getParameterNames() 
	{
		return new String[0];
	}
}
