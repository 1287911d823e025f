package com.drasatia.modelscope.model;

/**
 * A pair of event name and attribute name, ordered by event name first, then attribute name.
 */
public class Trigger implements Comparable
{
	private String eventName;
	private String attributeName;
	
	private Trigger() { }
	
	public Trigger(String eventName, String attributeName)
	{
		this.eventName = eventName;
		this.attributeName = attributeName;
	}
	
	/**
	 * Only replaces an attribute name that is already non-null; a trigger created without one
	 * keeps null.
	 */
	public void setAttributeName(String attributeName)
	{
		if (this.attributeName != null)
			this.attributeName = attributeName;
	}
	
	/**
	 * Both names are compared with equals, so a null attribute name on either side raises
	 * NullPointerException rather than returning false.
	 */
	public boolean equals(Object o)
	{
		try
		{
			Trigger t = (Trigger)o;
			
			return t.getEventName().equals(eventName) && t.getAttributeName().equals(attributeName);
		}
		catch (ClassCastException cce)
		{
			return false;
		}
	}
	
	public int hashCode()
	{
		return eventName.hashCode()+attributeName.hashCode();
	}
	
	public int compareTo(Object o)
	{
		Trigger other = (Trigger)o;
		if (eventName.equals(other.eventName))
			return attributeName.compareTo(other.attributeName);
		return eventName.compareTo(other.eventName);
	}
	
	public String getEventName()
	{
		return eventName;
	}
	
	public String getAttributeName()
	{
		return attributeName;
	}
	
	public String toString()
	{
		return eventName+"["+attributeName+"]";
	}
}
