/*
 * Records, for one trigger and instance, the event name, the subscript and two flags; a new status
 * starts as allowed and not desired, until the setters change it.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.model.Trigger;

public class EventInContextStatus
{
	private String eventName;
	private String eventAttributeName;
	private Instance instance;
	private boolean
		isAllowed = true,
		isDesired = false;

	private EventInContextStatus()
	{
	}

	public EventInContextStatus(Trigger trigger, Instance instance)
	{
		eventName = trigger.getEventName();
		eventAttributeName = trigger.getAttributeName();
		this.instance = instance;
	}

	public boolean matchesTrigger(String eventName, String subscript)
	{
		// Both the name and the subscript must be equal, whereas matchesEvent compares the event
		// name only.
		return this.eventName.equals(eventName) && eventAttributeName.equals(subscript);
	}

	public boolean matchesEvent(String eventName)
	{
		return this.eventName.equals(eventName);
	}

	public String getEventName()
	{
		return eventName;
	}

	public String getSubscript()
	{
		return eventAttributeName;
	}

	public String getInstanceName()
	{
		return instance.getName();
	}

	public void setAllowed(boolean isAllowed)
	{
		this.isAllowed = isAllowed;
	}

	public void setDesired(boolean isDesired)
	{
		this.isDesired = isDesired;
	}

	public boolean isAllowed()
	{
		return isAllowed;
	}

	public boolean isDesired()
	{
		return isDesired;
	}
}
