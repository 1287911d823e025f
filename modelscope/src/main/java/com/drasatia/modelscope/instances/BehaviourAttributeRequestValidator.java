/*
 * Checks, when constructed, that a get or set of a behaviour attribute on an instance can be
 * honoured, and records the behaviour instance that owns the attribute. The constructor first
 * resolves the owner. It uses the named behaviour if a type name is given. Otherwise it searches
 * the instance's behaviours and needs exactly one match. It then checks that the attribute exists,
 * that its type matches the requested type, and that a set does not target a callback-computed
 * attribute. Every failure throws BehaviourAttributeRequestRefusedException, with a location
 * string that names the call and the current callback method and class.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;
import com.drasatia.modelscope.text.Messages;

public class BehaviourAttributeRequestValidator
{
	private String behaviourTypeName;
	private String attributeName;
	private String attributeTypeName;
	/**
	 * True for a write request and false for a read; it picks the set/get wording in makeLocation
	 * and turns on the callback-attribute check.
	 */
	private boolean set;
	private String objectTypeName;
	private BehaviourInstance owner = null;
	private Attribute attribute = null;

	private BehaviourAttributeRequestValidator()
	{
	}
	
	/**
	 * A null attributeTypeName means a reference attribute is requested: the owner search then
	 * looks only at reference attributes, and the resolved attribute must be a ReferenceAttribute.
	 */
	public BehaviourAttributeRequestValidator(Instance instance, String behaviourTypeName, String attributeName, String attributeTypeName, boolean set)
	{
		this.behaviourTypeName = behaviourTypeName;
		this.attributeName = attributeName;
		this.attributeTypeName = attributeTypeName;
		this.set = set;
		// These fields are assigned before the owner lookup because the refusal messages and
		// makeLocation read them while the lookup may still throw.
		objectTypeName = instance.getRoot().getType().getName();

		owner = getOwner(instance, behaviourTypeName, attributeName, attributeTypeName); // exception on error
		BehaviourType bt = owner.getType();
		attribute = bt.getAttribute(attributeName);
		if (attribute == null)
		{
			String msg = Messages.makeInstancesMessage004(bt.getName(), attributeName);
			throw new BehaviourAttributeRequestRefusedException(msg, makeLocation());
		}
		String actualAttributeTypeName = attribute.getTypeName();
		if ( attributeTypeName != null 
		&&  !attributeTypeName.equals(actualAttributeTypeName) 
		)
		{
			String msg = Messages.makeInstancesMessage005(bt.getName(), attributeName, actualAttributeTypeName, attributeTypeName);
			throw new BehaviourAttributeRequestRefusedException(msg, makeLocation());
		}
		if ( attributeTypeName == null
		&&   !(attribute instanceof ReferenceAttribute)
		)
		{
			String msg = Messages.makeInstancesMessage005(bt.getName(), attributeName, actualAttributeTypeName);
			throw new BehaviourAttributeRequestRefusedException(msg, makeLocation());
		}
		// A callback attribute is computed on each read and never stored, so writing it is
		// refused.
		if ( set && attribute.requiresCallback() )
		{
			String msg = Messages.makeInstancesMessage030(bt.getName(), attributeName);
			throw new BehaviourAttributeRequestRefusedException(msg, makeLocation());
		}
	}
	
	public BehaviourAttributeRequestValidator(Instance instance, String behaviourTypeName, String attributeName, String attributeTypeName)
	{
		this(instance, behaviourTypeName, attributeName, attributeTypeName, false);
	}

	/**
	 * Throws instead of returning null when the instance has no behaviour of the named type.
	 */
	private BehaviourInstance getNamedOwner(Instance instance, String behaviourTypeName)
	{
		BehaviourInstance bi = instance.getBehaviour(behaviourTypeName);
		if (bi != null)
		{
			return bi;
		}
		else
		{
			String msg = Messages.makeInstancesMessage003a(objectTypeName, behaviourTypeName);
			throw new BehaviourAttributeRequestRefusedException(msg, makeLocation());
		}
	}
	
	private String[] makeTypeNames(BehaviourInstance[] instances)
	{
		String[] result = new String[instances.length];
		for (int i = 0; i < instances.length; i++)
			result[i] = instances[i].getType().getName();
		return result;
	}

	private BehaviourInstance findValueAttributeOwner(Instance instance, String attributeName, String attributeTypeName)
	{
		BehaviourInstance[] matchingBehaviours = instance.getBehavioursWithAttribute(attributeName, attributeTypeName);
		int count = matchingBehaviours.length;
		// Exactly one behaviour must hold the attribute; no match and several matches are both
		// refused, and for several matches the message lists the candidate behaviour type names.
		if (count == 1)
		{
			return matchingBehaviours[0];
		}
		else 
		{
			String msg;
			if (count == 0)
				msg = Messages.makeInstancesMessage006(objectTypeName, attributeName, attributeTypeName);
			else
				msg = Messages.makeInstancesMessage007(objectTypeName, makeTypeNames(matchingBehaviours), attributeName, attributeTypeName);
			throw new BehaviourAttributeRequestRefusedException(msg, makeLocation());
		}
	}
	
	private BehaviourInstance findReferenceAttributeOwner(Instance instance, String attributeName)
	{
		BehaviourInstance[] matchingBehaviours = instance.getBehavioursWithReferenceAttribute(attributeName);
		int count = matchingBehaviours.length;
		if (count == 1)
		{
			return matchingBehaviours[0];
		}
		else 
		{
			String msg;
			if (count == 0)
				msg = Messages.makeInstancesMessage006(objectTypeName, attributeName);
			else
				msg = Messages.makeInstancesMessage007(objectTypeName, makeTypeNames(matchingBehaviours), attributeName);
			throw new BehaviourAttributeRequestRefusedException(msg, makeLocation());
		}
	}
	
	private BehaviourInstance findOwner(Instance instance, String behaviourTypeName, String attributeName, String attributeTypeName)
	{
		// The type name alone decides the search: null means a reference attribute, anything else
		// a value attribute of that exact type.
		if (attributeTypeName == null) // reference attribute
		{
			return findReferenceAttributeOwner(instance, attributeName);
		}
		else
		{
			return findValueAttributeOwner(instance, attributeName, attributeTypeName);
		}
	}
	
	private BehaviourInstance getOwner(Instance instance, String behaviourTypeName, String attributeName, String attributeTypeName)
	{
		// A null behaviour type name asks for a search by attribute; otherwise the named behaviour
		// is used without searching.
		if (behaviourTypeName == null)
		{
			return findOwner(instance, behaviourTypeName, attributeName, attributeTypeName);
		}
		else
		{
			return getNamedOwner(instance, behaviourTypeName);
		}
	}

	public BehaviourInstance getOwner()
	{
		return owner;
	}
	
	public Attribute getAttribute()
	{
		return attribute;
	}
	
	public String getAttributeTypeName()
	{
		// Gives the resolved attribute's declared type, which is the only type information
		// available when the request passed a null type name.
		return attribute.getTypeName();
	}

	private String makeLocation()
	{
		// For example, a set of attribute "count" of type "String" on behaviour "B" yields ` -
		// error in call to setString("B", "count", <value>) while executing callback method '...'
		// of class '...' `, and a null type name prints as Instance.
		StringBuffer sb = new StringBuffer(" - error in call to ");
		sb.append(set ? "set" : "get");
		sb.append(attributeTypeName == null ? "Instance" : attributeTypeName);
		sb.append("(");
		if (behaviourTypeName != null)
			sb.append("\"" + behaviourTypeName + "\", ");
		sb.append("\"" + attributeName + "\"");
		if (set)
			sb.append(", <value>");
		sb.append(") while executing callback method '" + CallbackPolicy.getCurrentCallbackMethodName());
		sb.append("' of class '" + CallbackPolicy.getCurrentCallbackClassName() + "' ");
		return sb.toString();
	}
}
