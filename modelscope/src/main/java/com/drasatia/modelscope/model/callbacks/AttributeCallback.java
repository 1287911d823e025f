/*
 * Base for callbacks bound to a named attribute of an owner, resolving the owner's callback class
 * at construction through the model class loader.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.metadata.ModelClassLoader;

public abstract class AttributeCallback extends Callback
{
	private String ownerName;
	protected String attributeName;
	
	protected AttributeCallback()
	{
	}
	
	protected AttributeCallback(String ownerName, String attributeName)
	{
		try 
		{
			this.ownerName = ownerName;
			this.attributeName = attributeName;
		    // A missing class yields the failure naming both owner and attribute; any other error
		    // yields the generic callback class failure naming only the owner.
		    callbackClass = ModelClassLoader.findCallbackClass(ownerName);
		} 
		catch (ClassNotFoundException cnfe) 
		{
			throw new CallbackInitializationFailureException("attribute", ownerName, attributeName);
		} 
		catch (Throwable t) 
		{
			throw new CallbackInitializationFailureException("callback class", ownerName);
		}
	}
	
	public String getOwnerName() 
	{
		return ownerName;
	}
	
	public String getAttributeName() 
	{
		return attributeName;
	}
}
