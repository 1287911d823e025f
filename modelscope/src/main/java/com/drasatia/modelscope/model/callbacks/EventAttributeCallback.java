/*
 * Attribute callback whose owner is an event, so the callback class is looked up by event name.
 */
package com.drasatia.modelscope.model.callbacks;

public abstract class EventAttributeCallback extends AttributeCallback
{
	protected EventAttributeCallback()
	{		
	}
	
	protected EventAttributeCallback(String eventName, String attributeName)
	{
		super(eventName, attributeName);
	}
}
