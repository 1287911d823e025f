package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.ReferenceAttribute;

import java.util.Collection;

public class CompiledSubscript
{
// Holds a subscript of a transition together with the behaviour that owns it and, once resolved,
// the reference attribute of the triggering event that the subscript names.

	private BehaviourType behaviour;
	private ReferenceAttribute attribute;
	private String subscript;
	private boolean isAmbiguous = false;

	protected CompiledSubscript()
	{
		super();
	}
	public CompiledSubscript(BehaviourType behaviour, String subscript)
	{
		this.behaviour=behaviour;
		this.subscript=subscript;
	}
	/**
	 * 	Creates a copy of another instance for the given subscript; the resolved attribute is kept
	 * 	only if the subscript is unchanged.
	 * @param other the instance to copy
	 * @param subscript the subscript of the new instance
	 */
	public CompiledSubscript(CompiledSubscript other, String subscript)
	{
		this.behaviour=other.behaviour;
		// The resolved attribute only carries over when the subscript is the same, because a
		// different subscript may name a different attribute and must be resolved again.
		this.attribute=subscript.equals(other.subscript) ? other.attribute : null;
		this.subscript=subscript;
	}
	public void setReferenceAttribute(ReferenceAttribute attribute)
	{
		this.attribute=attribute;
	}
	/**
	 * 	Replaces the subscript if it is null or empty.
	 * @param s the subscript value to use instead
	 */
	public void overwriteEmptySubscript(String s)
	{
		if (subscript==null || subscript.equals(""))
		{
			subscript=s;
		}
	}
	public void setReferenceAttribute(EventAttributeMatrix eam, Event e)
	{
// Attempts to set the reference attribute based on the event attribute matrix.  Has no effect if
// no matching attribute is found.
		ReferenceAttribute[] attrs=eam.getAttributes(e, behaviour, subscript);
		// No candidate attribute leaves the subscript unresolved, so it later yields a blocking
		// transition.
		if (attrs==null || attrs.length==0)
		{
			return;
		}
		else if (subscript.equals("") && attrs.length>1)
		{
// An empty subscript matching several attributes cannot be resolved; it is flagged rather than thrown here
			isAmbiguous=true;
		}
		else
		{
			// With a non-empty subscript every match has that name, so the first one is taken; an
			// empty subscript with exactly one match also lands here.
			attribute=attrs[0];
// The subscript takes the name of the resolved attribute.
			subscript=attribute.getName();
		}
	}
	public boolean isAmbiguous()
	{
		return isAmbiguous;
	}
	public boolean isResolved()
	{
		return attribute!=null;
	}
	public void addSubscript(Collection c)
	{
		// Null and empty subscripts are never added, so the collection holds only named
		// subscripts.
		if (subscript!=null && !subscript.equals(""))
		{
			c.add(subscript);
		}
	}
	public void addToReducedMatrix(Event event, ReducedObjectMatrix matrix)
	{
		matrix.add(behaviour, event, attribute, subscript);
	}
	public void addBlockingTransitions(Collection transitions, Event e, int id)
	{
// Only subscripts without a resolved attribute produce a blocking transition.
		if (attribute==null)
		{
			transitions.add(new BlockingTransition(behaviour, e, subscript, id));
		}
	}
	public String getSubscript()
	{
		return subscript;
	}
	public ReferenceAttribute getAttribute()
	{
		return attribute;
	}
	public String toString()
	{
		StringBuffer sb=new StringBuffer();
		sb.append(attribute==null ? "?" : attribute.getName());
		sb.append("\t");
		// Empty and null subscripts both print as "-", and an unresolved attribute prints as "?".
		sb.append(subscript==null || subscript.equals("") ? "-" : subscript);
		sb.append("\t");
		return sb.toString();
	}
}
