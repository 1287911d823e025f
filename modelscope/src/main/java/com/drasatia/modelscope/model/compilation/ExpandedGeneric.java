/*
 * Value pair of an event name and an optional subscript, with equality, hashing and a check that
 * two expansions of the same event agree on whether a subscript is present.
 */
package com.drasatia.modelscope.model.compilation;

public class ExpandedGeneric
{
	String eventName;
	String subscript;

	private ExpandedGeneric()
	{
	}
	public ExpandedGeneric(String eventName, String subscript)
	{
		this.eventName=eventName;
		this.subscript=subscript;
	}
	public String getEventName()
	{
		return eventName;
	}
	public String getSubscript()
	{
		return subscript;
	}
	public boolean hasSubscript()
	{
		// Null and empty both count as having no subscript.
		return subscript!=null && subscript.length()>0;
	}
	public boolean equals(Object o)
	{
		boolean result;
		try
		{
			ExpandedGeneric other=(ExpandedGeneric)o;
			// A null subscript equals only a null subscript, so null and "" are unequal even
			// though hasSubscript is false for both.
			result = eventName.equals(other.eventName) &&
				     (subscript==null?subscript==other.subscript:subscript.equals(other.subscript));
		}
		catch (Exception e)
		{
			result=false;
		}
		return result;
	}
	/**
	 * Only the same event name is compared. For example, E[x] with E is inconsistent, while E[x]
	 * with F is always consistent.
	 */
	public boolean usesSubscriptsConsistentlyWith(ExpandedGeneric other)
	{
		if (eventName.equals(other.eventName))
		{
			return hasSubscript()==other.hasSubscript();
		}
		else
		{
			return true;
		}
	}
	public int hashCode()
	{
		// A null subscript contributes 1 so it hashes apart from most non-null ones.
		return eventName.hashCode() + (subscript==null?1:subscript.hashCode());
	}
	public String toString()
	{
		return eventName+(hasSubscript()?"["+subscript+"]":"");
	}
}
