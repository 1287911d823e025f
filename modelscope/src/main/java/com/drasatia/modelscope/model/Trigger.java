/*
 * Identifies an event by name plus an optional attribute name, with equality, hashing and ordering
 * that all treat a null attribute as a value of its own.
 */
package com.drasatia.modelscope.model;

import java.util.Comparator;
import java.util.Objects;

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
	 * Only replaces an attribute name that is already non-null; a trigger built with a null
	 * attribute keeps null.
	 */
	public void setAttributeName(String attributeName)
	{
		if (this.attributeName != null)
			this.attributeName = attributeName;
	}
	
	/**
	 * Both names are compared; a null attribute name equals only another null attribute name.
	 */
	public boolean equals(Object o)
	{
		try
		{
			Trigger t = (Trigger)o;
			
			return t.getEventName().equals(eventName) && Objects.equals(t.getAttributeName(), attributeName);
		}
		catch (ClassCastException cce)
		{
			return false;
		}
	}
	
	public int hashCode()
	{
		return eventName.hashCode()+Objects.hashCode(attributeName);
	}
	
	/**
	 * Orders by event name, then by attribute with null first, e.g. (a, null) < (a, b) < (b,
	 * null); a non-Trigger argument throws ClassCastException.
	 */
	public int compareTo(Object o)
	{
		Trigger other = (Trigger)o;
		if (eventName.equals(other.eventName))
			return Objects.compare(attributeName, other.attributeName, Comparator.nullsFirst(Comparator.naturalOrder()));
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
		// A null attribute prints as the text null, e.g. start[null].
		return eventName+"["+attributeName+"]";
	}
}
