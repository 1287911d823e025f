/*
 * Holds the reflected callback class and method shared by every callback kind; subclass
 * constructors set both, and the getters report their names.
 */
package com.drasatia.modelscope.model.callbacks;

import java.lang.reflect.Method;

public abstract class Callback 
{
	protected Class callbackClass;
	protected Method method;
	
	protected Callback() 
	{
	}
	
	public String getCallbackClassName()
	{
		return callbackClass.getName();
	}
	
	public String getCallbackMethodName()
	{
		return method.getName();
	}
}
