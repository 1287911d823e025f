/*
 * Calls a no-argument getter on a behaviour's callback class to derive an attribute value for an
 * instance, leaving subclasses to turn the returned object into a DataType. The parent constructor
 * finds the class, then this one finds the getter named from the attribute. invoke builds a fresh
 * receiver on each call.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;

import java.lang.reflect.InvocationTargetException;

public abstract class BehaviourAttributeCallback extends AttributeCallback
{
	private static String ERROR_PREFIX = "derived behaviour attribute";
	
 	protected BehaviourAttributeCallback()
	{		
	}
	
	protected BehaviourAttributeCallback(String behaviourTypeName, String attributeName) 
	{
		super(behaviourTypeName, attributeName);		
		// Starts empty so the failure message can still be built if getMethodName itself throws.
		String methodName="";
		try
		{
			methodName = getMethodName(attributeName);
			method = callbackClass.getMethod(methodName);
		}
		catch (Throwable t)
		{
			throw new CallbackInitializationFailureException(ERROR_PREFIX, behaviourTypeName+"."+methodName);
		}
	}
	
	public DataType invoke(Instance object)
	{
		try
		{
			// The policy is set before the receiver is created and is cleared in finally, even
			// when the call fails.
			CallbackPolicy.setCurrentPolicy(CallbackPolicy.BEHAVIOUR_DERIVED_ATTRIBUTE, this);
	 		Behaviour receiver =(Behaviour)callbackClass.newInstance();
			receiver.setObject(object);
			Object result = method.invoke(receiver);
			return makeDataType(result);
		}
		catch (InvocationTargetException ite)
		{
			// Unwraps the exception thrown inside the getter so its message, not the reflection
			// wrapper's, reaches the caller.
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
		
	abstract protected DataType makeDataType(Object value);
	
	public String getAttributeName() 
	{
		return attributeName;
	}
	
	public static String getMethodName(String attributeName) 
	{
		return NamingStandards.makeGetMethodName(attributeName);
	}
	
	/**
	 * Getters take no parameters, hence the empty arrays.
	 */
	public static String [] getParameterTypeNames() 
	{
		return new String [0];
	}
	
	public static String [] getParameterNames() 
	{
		return new String[0];
	}
}
