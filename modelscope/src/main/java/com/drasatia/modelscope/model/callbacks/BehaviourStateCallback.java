/*
 * Asks a behaviour's callback class for its current derived state name. The constructor resolves
 * the class and its no-argument state getter, which must be declared by that class itself. invoke
 * creates a new receiver, binds it to the instance, calls the getter under the derived-state
 * callback policy and returns the result as a string.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.metadata.ModelClassLoader;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;

import java.lang.reflect.InvocationTargetException;

public class BehaviourStateCallback extends Callback 
{
	private static String ERROR_PREFIX = "derived state";
	
  	protected BehaviourStateCallback()
	{		
	}

	public BehaviourStateCallback(String behaviourTypeName)
	{
      	String methodName = "";

		try 
		{
			callbackClass = ModelClassLoader.findCallbackClass(behaviourTypeName);
			methodName = getMethodName();
			method = callbackClass.getMethod(methodName);
			// An inherited getter is rejected. The exception thrown here is caught by the
			// Throwable handler below, so the reported message carries the object or behaviour
			// kind added there.
			if (method == null || callbackClass != method.getDeclaringClass())
				throw new CallbackInitializationFailureException("derived state behaviour", behaviourTypeName);
		} 
		catch (ClassNotFoundException cnfe) 
		{
			throw new CallbackInitializationFailureException(ERROR_PREFIX, behaviourTypeName);
		} 
		catch (NoSuchMethodException nsme) 
		{
			throw new CallbackInitializationFailureException(ERROR_PREFIX, behaviourTypeName+"."+methodName);
		} 		
		catch (Throwable t) 
		{
			// Reached by unexpected errors and by the check above; the behaviour type decides
			// whether the message says object or behaviour.
			BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
			String kind = bt.isObject() ? "object" : "behaviour";
			throw new CallbackInitializationFailureException(ERROR_PREFIX + " " + kind, behaviourTypeName);
		} 
	}
	
	public String invoke(Instance object)
	{
		try
		{
			CallbackPolicy.setCurrentPolicy(CallbackPolicy.BEHAVIOUR_DERIVED_STATE, this);
	 		Behaviour receiver =(Behaviour)callbackClass.newInstance();
			receiver.setObject(object);
			Object result = method.invoke(receiver);
			// A null result raises NullPointerException, which the generic handler turns into an
			// invocation failure.
			return result.toString();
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
			// Cleared on every exit so the policy does not outlive this call.
			CallbackPolicy.unsetCurrentPolicy();
		}
	}
	
    public static String getMethodName()
    {
        return NamingStandards.makeGetStateMethodName();
    }

	public static String getReturnTypeName() 
	{
		return "String";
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
