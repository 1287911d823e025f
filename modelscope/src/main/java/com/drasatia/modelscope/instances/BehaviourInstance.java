/*
 * Holds the runtime data of one behaviour attached to an object instance: its attribute values
 * and, unless the behaviour type derives its state by callback, its current state. Stored
 * attributes are kept in a map keyed by Attribute and filled with defaults at construction.
 * Callback attributes are never stored and are computed on every read. updateState looks up its
 * transition from the state recorded by saveOldState, so saveOldState must have been called first
 * in the same event cycle.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.Transition;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.model.states.BehaviourCurrentState;
import com.drasatia.modelscope.model.states.DerivedStateNameInvalidException;
import com.drasatia.modelscope.model.states.InvalidStateNameException;
import com.drasatia.modelscope.model.states.NewState;
import com.drasatia.modelscope.model.states.OldState;
import com.drasatia.modelscope.model.states.State;
import com.drasatia.modelscope.model.states.UndefinedState;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.Collection;
import java.util.HashMap;

public class BehaviourInstance
{
	// BehaviourInstance does not implement equals().

	private BehaviourType     type;
	private Instance         object;
	/**
	 * Keys are Attribute objects and values are DataType; attributes that require a callback get
	 * no entry.
	 */
	private HashMap     attributes; // WARNING maps attributes to values
	/**
	 * Stays null when the type has a derived state, whose state is asked from the state callback
	 * instead.
	 */
	private BehaviourCurrentState   currentState; // if type does not have derived state
	/**
	 * Set only by saveOldState and null until then.
	 */
	private State              oldState;
	
	private BehaviourInstance()
	{
	}
	
	public BehaviourInstance(Instance object, BehaviourType type)
	{
		this.object = object;
		this.type   = type;
		if (!type.hasDerivedState())
			currentState = NewState.getInstance(this.type);
		initializeAttributes();
	}
	
	public Instance getObject()
	{
		return object;
	}
	
	public BehaviourInstance getRoot()
	{
		return object.getRoot();
	}
	
	public BehaviourType getType()
	{
		return type;
	}
	
	public String getTypeName()
	{
		return type.getName();
	}
	
	/**
	 * Throws ObjectInstanceException when the attribute is undeclared or its declared type name
	 * differs from attributeTypeName.
	 */
	public DataType getAttribute(String attributeName, String attributeTypeName)
	{
		Attribute attr = type.getAttribute(attributeName);
		if (attr == null)
			throw new ObjectInstanceException(object, type, attributeName);
		if (!attr.getTypeName().equals(attributeTypeName))
			throw new ObjectInstanceException(object, type, attr, attributeName);
		return getAttribute(attr);
	}
	
	public DataType getReferenceAttribute(String attributeName)
	{
		Attribute attr = type.getAttribute(attributeName);
		if (attr == null)
			throw new ObjectInstanceException(object, type, attributeName);
		if (!(attr instanceof ReferenceAttribute))
			throw new ObjectInstanceException(object, type, attr, attributeName);
		return getAttribute(attr);
	}
	
	private boolean hasAttribute(String attributeName, String attributeTypeName)
	{
		Attribute attr = type.getAttribute(attributeName);
		if (attr == null)
			return false;
		if (!attr.getTypeName().equals(attributeTypeName))
			return false;
		return true;
	}
	
	/**
	 * Callback attributes are computed from the owning object on each call; the others are read
	 * from the map.
	 */
	private DataType getAttribute(Attribute attr)
	{
		DataType result;
		if (attr.requiresCallback())
			result = attr.invokeCallback(object);
		else
			result = (DataType)attributes.get(attr);
		return result;
	}
	
	/**
	 * A value type must match the attribute's type name exactly, while a reference may also be the
	 * null reference; any value that is not a ValueType is cast to ReferenceType.
	 */
	public void setAttribute(String attributeName, DataType value)
	{
		Attribute attr = type.getAttribute(attributeName);
		if (attr == null)
			throw new ObjectInstanceException(object, type, attributeName);
		boolean typeMatch;
		if (value instanceof ValueType)
		{
			typeMatch = value.getTypeName().equals(attr.getTypeName());
		}
		else
		{
			ReferenceType rt = (ReferenceType)value;
			typeMatch = rt.isNullReference() || value.getTypeName().equals(attr.getTypeName());
		}
		if (typeMatch)
			attributes.put(attr, value);
		else
			throw new ObjectInstanceException(object, type, attr, value);
	}
	
	/**
	 * Each stored attribute gets a starting value: the null reference for reference attributes,
	 * otherwise a fresh default made by ValueTypeFactory from the type name.
	 */
	private void initializeAttributes()
	{
		Attribute[] attrs = type.getAttributes();
		attributes = new HashMap(attrs.length);
		for (int i=0; i<attrs.length; i++)
		{
			Attribute attribute = attrs[i];
			if (!attribute.requiresCallback())
			{
				DataType value;
				if (attribute instanceof ReferenceAttribute)
					value = ReferenceType.getNullReference();
				else
					value = ValueTypeFactory.newInstance(attribute.getTypeName());
				attributes.put(attribute, value);
			}
		}
	}
	
	public boolean isRoot()
	{
		return this == object.getRoot();
	}
	
	/**
	 * Any exception from getCurrentState, such as a bad derived state name, is replaced by the
	 * undefined state's name instead of propagating.
	 */
	public String getState()
	{
		try
		{
			return getCurrentState().getName();
		}
		catch (Exception e)
		{
			return UndefinedState.getUndefinedState().getName();
		}
	}
	
	/**
	 * Does nothing for derived-state types; otherwise only a declared name that resolves to a
	 * BehaviourCurrentState is accepted, and any other name throws InvalidStateNameException.
	 */
	public void setState(String stateName)
	{
		if (type.hasDerivedState())
			return;
		State s = type.getStateNamed(stateName);
		if (s == null)
			throw new InvalidStateNameException(stateName, "undeclared state name");
		if (s instanceof BehaviourCurrentState)
			currentState = (BehaviourCurrentState)s;
		else
			throw new InvalidStateNameException(stateName, "non-deterministic or invalid state");
	}

	/**
	 * For a derived-state type the state callback runs on every call and its result is looked up
	 * by name; an undeclared or non-current state is logged and then rethrown.
	 */
	public State getCurrentState()
	{
		State result;
		if (type.hasDerivedState())
		{
			try
			{
				String stateName = type.getStateCallback().invoke(object);
				State s = type.getStateNamed(stateName);
				if (s == null)
					throw new DerivedStateNameInvalidException(stateName, "state name not declared");
				if (s instanceof BehaviourCurrentState)
					result = s;
				else
					throw new DerivedStateNameInvalidException(stateName, "non-deterministic or invalid state");
			}
			catch (DerivedStateNameInvalidException e)
			{
				Logger.println(e.getMessage());
				throw e;
			}
		}
		else
		{
			result = (State)currentState;
		}
		return result;
	}
	
	public State getOldState()
	{
		return oldState;
	}
	
	/**
	 * An OldState target leaves currentState unchanged; any other target must be a
	 * BehaviourCurrentState.
	 */
	private void setState(State s)
	{
		if (type.hasDerivedState())
			return;
		if (s instanceof OldState)
			return;
		if (s instanceof BehaviourCurrentState)
			currentState = (BehaviourCurrentState)s;
		else
			throw new InvalidStateNameException(s.getName(), "non-deterministic or invalid state");
	}
	
	/**
	 * Adds the type's whole repertoire, and the refusals that apply to the current state's name.
	 */
	public void appendRepertoireAndRefusals(Collection repertoire, Collection refusals)
	{
		type.appendRepertoire(repertoire);
		type.appendRefusals(getState(), refusals);
	}
	
	public boolean isInState(String stateName)
	{
		return ((BehaviourCurrentState)getCurrentState()).matchesStateNamed(stateName);
	}

	public void checkContext(Trigger trigger)
	{
		String eventName = trigger.getEventName();
		String subscript = trigger.getAttributeName();

		// Only essential types whose repertoire includes the trigger are checked; an event not in
		// context for the current state throws EventOutOfContextException.
		boolean makesTransition = type.hasInRepertoire(trigger);
		if ( type.isEssential()
		&&   makesTransition
		&&  !type.isInContext(getCurrentState(), eventName, subscript)
		) 
			throw new EventOutOfContextException(getRoot().getType().getName(), getState(), eventName, trigger.getAttributeName());
	}
	
	public void saveOldState()
	{
		oldState = getCurrentState();
	}
	
	public void effectEvent(SubmitToModelEvent e, Trigger trigger)
	{
		String eventName = e.getName();
		String subscript = trigger.getAttributeName();

		type.hasInRepertoire(trigger);
		Attribute[] attrs = e.getAttributes();
		// Copies each event attribute whose name this behaviour type also declares, when the
		// target can be assigned from the source; incompatible ones are logged and skipped rather
		// than failing the event.
		for (int i=0; i<attrs.length; i++)
		{
			Attribute source = attrs[i];
			String attributeName = source.getName();
			Attribute target = type.getAttribute(attributeName);
			if (target != null)
			{
				DataType value = e.getAttribute(source);
				if (target.canAssignFrom(source, value))
					setAttribute(attributeName, value);
				else
					Logger.println(Messages.makeDatatypesMessage009(attributeName, e.getName(), source.getTypeName(), type.getName(), target.getTypeName()));
			}
		}
		// The transition callback runs after the attribute copy, and this method does not change
		// the state.
		Transition t = type.getTransition(getCurrentState(), eventName, subscript);
		if (t != null && t.hasTransitionCallback())
			t.getTransitionCallback().invoke(object, e, subscript);
	}
	
	public void updateState(Trigger trigger, PostStateChecker checker)
	{
		String eventName = trigger.getEventName();
		String subscript = trigger.getAttributeName();
	
		boolean makesTransition = type.hasInRepertoire(trigger);
		if (makesTransition)
		{
			// The transition is chosen from the saved old state. A derived-state type cannot be
			// set here, so its transition is handed to the checker.
			Transition t = type.getTransition(getOldState(), eventName, subscript);
			if (t != null)
			{
				if (type.hasDerivedState())
					checker.add(this, t);
				else
					setState(t.getTargetState());
			}
		}
	}
	
	public boolean isVisible()
	{
		return type.isVisible();
	}
	
	/**
	 * Only visible behaviours are saved.
	 */
	public boolean canBeSaved()
	{
		return isVisible();
	}
}
