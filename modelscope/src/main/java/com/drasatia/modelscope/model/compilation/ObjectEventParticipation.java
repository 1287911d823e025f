/*
 * Links a behaviour type to an event through a reference attribute and subscript. It is comparable
 * so collections of these can be ordered by behaviour, then attribute, then subscript.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.ReferenceAttribute;

public class ObjectEventParticipation implements Comparable
{
// The participation of a behaviour type in an event through a reference attribute and subscript.

	private BehaviourType behaviour;
	private Event event;
	private ReferenceAttribute attribute;
	private String subscript;

	private ObjectEventParticipation()
	{
	}

	public ObjectEventParticipation(BehaviourType behaviour, Event event, ReferenceAttribute attribute, String subscript)
	{
		this.behaviour=behaviour;
		this.event=event;
		this.attribute=attribute;
		this.subscript=subscript;
	}
	public boolean hasReferenceAttributeResolved()
	{
		return attribute!=null;
	}
	public BehaviourType getBehaviourType()
	{
		return behaviour;
	}
	/**
	 * For example, event E with subscript x gives "E[x]". A null or empty subscript gives just
	 * "E".
	 */
	public String getTransitionString()
	{
		return event.getName()+(subscript==null || subscript.equals("")?"":"["+subscript+"]");
	}
	public Event getEvent()
	{
		return event;
	}
	public boolean matchesObjectAttribute(BehaviourType objectType, ReferenceAttribute attr)
	{
		// Both behaviour and attribute are compared by identity.
		return (behaviour==objectType && attribute==attr);
	}
	public boolean equals(Object o)
	{
		try
		{
			ObjectEventParticipation other=(ObjectEventParticipation)o;
			// The event is not part of equality. Only behaviour, attribute identity and subscript
			// text are compared, and any exception such as a wrong type yields false.
			return behaviour==other.behaviour && attribute==other.attribute && subscript.equals(other.subscript);
		}
		catch (Exception e)
		{
			return false;
		}
	}
	public int hashCode()
	{
		// Leaves out the subscript, which stays consistent with equals because equal objects still
		// share behaviour and attribute.
		return behaviour.hashCode() + attribute.hashCode();
	}
	/**
	 * Orders by behaviour name, then attribute name within the same behaviour, then subscript
	 * within the same behaviour and attribute.
	 */
	public int compareTo(Object o)
	{
		try
		{
			ObjectEventParticipation other=(ObjectEventParticipation)o;
			if (behaviour==other.behaviour && attribute==other.attribute)
			{
				return subscript.compareTo(other.subscript);
			}
			else if (behaviour==other.behaviour)
			{
				return attribute.getName().compareTo(other.attribute.getName());
			}
			else
			{
				return behaviour.getName().compareTo(other.behaviour.getName());
			}
		}
		catch (Exception e)
		{
			// Any exception, including a wrong argument type, makes the two compare as equal.
			return 0;
		}
	}
}
