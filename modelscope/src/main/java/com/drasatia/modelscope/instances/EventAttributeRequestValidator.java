/*
 * Checks, when constructed, that a get or set on an event instance names an attribute declared by
 * that event's type, and that the attribute has the requested type when one is given. The
 * declaration is found through the instance's event name. Failures throw
 * EventAttributeRequestRefusedException with a location string naming the call and the current
 * callback.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;
import com.drasatia.modelscope.text.Messages;

public class EventAttributeRequestValidator
{
	private EventInstance owner;
	private Attribute attribute;
	private String attributeName;
	private String attributeTypeName;
	private boolean set;

	private EventAttributeRequestValidator()
	{
	}

	public EventAttributeRequestValidator(EventInstance event, String attributeName, String attributeTypeName, boolean set)
	{
		this.attributeName = attributeName;
		// A null type name skips the type check here, whereas the behaviour validator then demands
		// a reference attribute.
		this.attributeTypeName = attributeTypeName;
		// Only the wording of the location depends on this flag; no check here uses it.
		this.set = set;
		owner = event;
		
		Event e = Event.getEvent(event.getName());
		attribute = e.getAttribute(attributeName);
		if (attribute == null)
		{
			String msg = Messages.makeInstancesMessage004a(event.getName(), attributeName);
			throw new EventAttributeRequestRefusedException(msg, makeLocation());
		}
		String actualAttributeTypeName = attribute.getTypeName();
		if ( attributeTypeName != null
		&&  !attributeTypeName.equals(actualAttributeTypeName)
		)
		{
			String msg = Messages.makeInstancesMessage005a(event.getName(), attributeName, actualAttributeTypeName, attributeTypeName);
			throw new EventAttributeRequestRefusedException(msg, makeLocation());
		}
	}

	public EventAttributeRequestValidator(EventInstance event, String attributeName, String attributeTypeName)
	{
		this(event, attributeName, attributeTypeName, false);
	}

	public EventInstance getOwner()
	{
		return owner;
	}

	public Attribute getAttribute()
	{
		return attribute;
	}

	public String getAttributeTypeName()
	{
		return attribute.getTypeName();
	}

	private String makeLocation()
	{
		// The format matches the behaviour validator's but has no behaviour name, e.g. ` - error
		// in call to getInstance("x") while executing callback method '...' of class '...' `.
		StringBuffer sb = new StringBuffer(" - error in call to ");
		sb.append(set ? "set" : "get");
		sb.append(attributeTypeName == null ? "Instance" : attributeTypeName);
		sb.append("(");
		sb.append("\"" + attributeName + "\"");
		if (set)
			sb.append(", <value>");
		sb.append(") while executing callback method '" + CallbackPolicy.getCurrentCallbackMethodName());
		sb.append("' of class '" + CallbackPolicy.getCurrentCallbackClassName() + "' ");
		return sb.toString();
	}
}
