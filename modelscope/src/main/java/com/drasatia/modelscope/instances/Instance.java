/*
 * Abstract runtime object made of one behaviour instance per type in its root type's assembly
 * list, the first acting as root. Attribute and state queries either name a behaviour type or
 * search every behaviour for a single owner, failing when none or several match. Event handling
 * gathers in-context triggers from essential behaviours and judges each trigger allowed and
 * desired across all behaviours. The per-event steps checkContext, saveOldState, effectEvent and
 * updateState each pass over every behaviour in array order. Equality, hashing and the tie-break
 * in ordering rest on the integer id that subclasses assign.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.model.states.State;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class Instance
	implements Comparable
{

	/**
	 * Identity used by equals, hashCode and compareTo; subclasses set it, as ObjectInstance does
	 * right after construction.
	 */
	protected int id;
	private BehaviourInstance root = null;
	/**
	 * One entry per type in the root type's assembly list, in that order; index 0 is also held as
	 * root.
	 */
	private BehaviourInstance[] behaviours;

	protected Instance() {
	}

	/**
	 * Rejects a null root type, a type that cannot be instantiated, or an empty assembly list;
	 * otherwise wraps each assembled type in a BehaviourInstance linked back to this object.
	 */
	protected Instance(BehaviourType rootBehaviourType) {
		if (rootBehaviourType == null) {
			throw new InstanceException("Can't make an object without a root behaviour type");
		}
		if (!rootBehaviourType.canBeInstantiated()) {
			throw new InstanceException("Can't make an object with root behaviour type ' " + rootBehaviourType.getName() + "'");
		}
		BehaviourType[] behaviourTypes = rootBehaviourType.getAssemblyList();
		if (behaviourTypes.length <= 0) {
			throw new InstanceException("Can't make an object with " + behaviourTypes.length + " behaviours");
		}
	
		behaviours = new BehaviourInstance[behaviourTypes.length];
		for (int i = 0; i < behaviourTypes.length; i++) {
			behaviours[i] = new BehaviourInstance(this, behaviourTypes[i]);
		}
		root = behaviours[0];
	}

	/**
	 * getState() uses this count to refuse its shorthand when more than one behaviour is visible.
	 */
	private int countVisibleBehaviours() {
		int result = 0;
		for (int i = 0; i < behaviours.length; i++) {
			result += behaviours[i].isVisible() ? 1 : 0;
		}
		return result;
	}

	/**
	 * A null or non-Instance argument makes the cast or field access throw, which yields false;
	 * otherwise equality is exactly equality of ids.
	 */
	public boolean equals(Object o) {
		try {
			return ((Instance)o).id == id;
		} catch (Exception e) {
			return false;
		}
	}

	public int hashCode() {
		return id;
	}

	public BehaviourInstance getRoot() {
		return root;
	}
	
	public abstract String getName();

	public int getID() {
		return id;
	}

	public boolean hasBehaviourType(BehaviourType bt) {
		return getBehaviour(bt) != null;
	}

	/**
	 * An unknown type name gives false rather than an error.
	 */
	public boolean hasBehaviourType(String behaviourTypeName) {
		BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
		return bt == null ? false : hasBehaviourType(bt);
	}

	public BehaviourInstance[] getBehaviours() {
		return behaviours;
	}
	
	public BehaviourInstance getBehaviour(String behaviourTypeName) {
		BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
		return bt == null ? null : getBehaviour(bt);
	}

	/**
	 * Matches by identity of the BehaviourType object and returns the first behaviour of that
	 * type, or null.
	 */
	public BehaviourInstance getBehaviour(BehaviourType bt) {
		for (int i = 0; i < behaviours.length; i++) {
			if (behaviours[i].getType() == bt) {
				return behaviours[i];
			}
		}
		return null;
	}


	/**
	 * True only when exactly one behaviour declares the attribute with that type name; zero or
	 * several owners both give false.
	 */
	public boolean hasUniqueAttribute(String attributeName, String attributeTypeName) {
		return getBehavioursWithAttribute(attributeName, attributeTypeName).length == 1;
	}

	public boolean hasUniqueReferenceAttribute(String attributeName) {
		return getBehavioursWithReferenceAttribute(attributeName).length == 1;
	}

	public BehaviourInstance getUniqueBehaviourWithAttribute(String attributeName, String attributeTypeName) {
		BehaviourInstance[] bt = getBehavioursWithAttribute(attributeName, attributeTypeName);
		return bt.length == 1 ? bt[0] : null;
	}

	public BehaviourInstance getUniqueBehaviourWithReferenceAttribute(String attributeName) {
		BehaviourInstance[] bt = getBehavioursWithReferenceAttribute(attributeName);
		return bt.length == 1 ? bt[0] : null;
	}
	
	/**
	 * Collects, in behaviour order, each behaviour whose type declares the named attribute with
	 * exactly the given type name.
	 */
	public BehaviourInstance[] getBehavioursWithAttribute(String attributeName, String attributeTypeName) {
		ArrayList bs = new ArrayList();
		for (int i = 0; i < behaviours.length; i++) {
			BehaviourInstance bi = behaviours[i];
			Attribute a = bi.getType().getAttribute(attributeName);
			if (a != null) {
				if (a.getTypeName().equals(attributeTypeName)) {
					bs.add(bi);
				}
			}
		}
		BehaviourInstance[] result = new BehaviourInstance[bs.size()];
		bs.toArray(result);
		return result;
	}

    /**
     * Like the typed search, but accepts any declared attribute that is a ReferenceAttribute,
     * whatever its type name.
     */
    public BehaviourInstance[] getBehavioursWithReferenceAttribute(String attributeName) {
        ArrayList bs = new ArrayList();
        for (int i = 0; i < behaviours.length; i++) {
            BehaviourInstance bi = behaviours[i];
            Attribute a = bi.getType().getAttribute(attributeName);
            if (a != null) {
                if (a instanceof ReferenceAttribute) {
                	bs.add(bi);
                }
            }
        }
        BehaviourInstance[] result = new BehaviourInstance[bs.size()];
        bs.toArray(result);
        return result;
    }

    /**
     * Null when the reference attribute is absent, is declared by several behaviours, or any
     * lookup step throws.
     */
    public String getReferenceAttributeTypeName(String attributeName) {
        try {
            BehaviourInstance[] bis = getBehavioursWithReferenceAttribute(attributeName);
            if (bis.length != 1) {
                return null;
            }
            return bis[0].getType().getAttribute(attributeName).getTypeName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when the behaviour type is unknown, this object lacks it, or the attribute is missing,
     * since each of these surfaces as a caught exception.
     */
    public String getReferenceAttributeTypeName(String behaviourTypeName, String attributeName) {
        try {
            BehaviourInstance bi = getBehaviour(behaviourTypeName);
            return bi.getType().getAttribute(attributeName).getTypeName();
        } catch (Exception e) {
            return null;
        }
    }
	
	/**
	 * A null behaviour type name falls back to the unique-owner search; otherwise an unknown type
	 * name, or a type this object lacks, raises ObjectInstanceException before the behaviour is
	 * asked for the value.
	 */
	public DataType getAttribute(String behaviourTypeName, String attributeName, String attributeTypeName) {
		if (behaviourTypeName == null) {
			return getAttribute(attributeName, attributeTypeName);
		}

		BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
		if (bt == null) {
			throw new ObjectInstanceException(this, behaviourTypeName);
		}
		BehaviourInstance bi = getBehaviour(bt);
		if (bi == null) {
			throw new ObjectInstanceException(this, bt);
		}
		return bi.getAttribute(attributeName, attributeTypeName);
	}

	/**
	 * One owner returns its value, none raises ObjectInstanceException, and several raise it with
	 * the owners' type names; for example two behaviours both declaring a String attribute 'name'
	 * give a two-name list.
	 */
	DataType getAttribute(String attributeName, String attributeTypeName) {
		BehaviourInstance[] bs = getBehavioursWithAttribute(attributeName, attributeTypeName);
		if (bs.length == 1) {
			return bs[0].getAttribute(attributeName, attributeTypeName);
		} else if (bs.length == 0) {
				throw new ObjectInstanceException(this, attributeName, attributeTypeName);
		}
		String[] ss = new String[bs.length];
		for (int i = 0; i < bs.length; i++) {
			ss[i] = bs[i].getType().getName(); 
		}
		throw new ObjectInstanceException(this, ss, attributeName, attributeTypeName);
	}

    public DataType getReferenceAttribute(String behaviourTypeName, String attributeName) {
        if (behaviourTypeName == null) {
            return getReferenceAttribute(attributeName);
        }

        BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
        if (bt == null) {
            throw new ObjectInstanceException(this, behaviourTypeName);
        }
        BehaviourInstance bi = getBehaviour(bt);
        if (bi == null) {
            throw new ObjectInstanceException(this, bt);
        }
        return bi.getReferenceAttribute(attributeName);
    }

	/**
	 * Same three outcomes as the typed search, reported through ObjectInstanceReferenceException.
	 */
	private DataType getReferenceAttribute(String attributeName) {
		BehaviourInstance[] bs = getBehavioursWithReferenceAttribute(attributeName);
		if (bs.length == 1) {
			return bs[0].getReferenceAttribute(attributeName);
		} else if (bs.length == 0) {
            throw new ObjectInstanceReferenceException(this, attributeName);
		}
		String[] ss = new String [bs.length];
		for (int i = 0; i < bs.length; i++) {
			ss[i] = bs[i].getType().getName(); 
		}
        throw new ObjectInstanceReferenceException(this, ss, attributeName);
	}

	/**
	 * InvalidGetStateCallException is rethrown ahead of the general catch so it keeps its meaning;
	 * any other failure, such as an unknown name leaving bt null or a type this object lacks,
	 * becomes InstanceStateException.
	 */
	public String getState(String behaviourTypeName) {
		try {
			BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
            if (!bt.hasSimpleStates()) {
                throw new InvalidGetStateCallException(bt.getName());
            }
			return getBehaviour(bt).getState();
        } catch (InvalidGetStateCallException igsce) {
            throw igsce;
		} catch (Exception e) {
			throw new InstanceStateException(this, behaviourTypeName);
		} 
	}

	/**
	 * Allowed only when at most one behaviour is visible; the state reported is the root
	 * behaviour's, looked up by its type name.
	 */
	public String getState() {
		if (countVisibleBehaviours() > 1) {
			throw new InstanceStateException(this);
		}
		return getState(root.getType().getName());
	}

	/**
	 * Allowed-type behaviours must all not refuse the event, while desired-type behaviours make it
	 * desired if any has it in context and none refuses it; for example desired behaviours A in
	 * context and B refusing give desired false. A type flagged both allowed and desired counts
	 * only as allowed, and a type with neither flag is ignored.
	 */
	public void setEventInContextStatus(EventInContextStatus status) {
		String eventName = status.getEventName();
		String subscript = status.getSubscript();
		boolean isAllowed = true;
		boolean isDesired = false;
		boolean desiredRefused = false;
		for (int i = 0; i < behaviours.length; i++) {
			BehaviourInstance inst = behaviours[i];
			State state = inst.getCurrentState();
			BehaviourType type = inst.getType();
			if (type.isAllowed()) {
				isAllowed = isAllowed && ! type.refusesEvent(state, eventName, subscript);
			} else if (type.isDesired()) {
				isDesired = isDesired || type.isInContext(state, eventName, subscript);
				desiredRefused = desiredRefused || type.refusesEvent(state, eventName, subscript);
			}
		}
		status.setAllowed(isAllowed);
		status.setDesired(isDesired && !desiredRefused);
	}

	/**
	 * Only essential behaviours contribute; a trigger refused by any of them is dropped before the
	 * optional subset narrows the names, and the result follows HashSet iteration, so its order is
	 * unspecified.
	 */
	private EventInContextStatus[] getEventsInContextStatusArray(Subset s) {
		final HashSet triggers = new HashSet(); 
		final HashSet refusals = new HashSet(); 
		for (int i = 0; i < behaviours.length; i++) {
			BehaviourInstance inst = behaviours[i];
			if (inst.getType().isEssential()) {
				inst.appendRepertoireAndRefusals(triggers, refusals);
			}
		}
		triggers.removeAll(refusals);
		if (s != null) {
			s.filterEventNames(triggers);
		}
		EventInContextStatus[] result = new EventInContextStatus[triggers.size()];
		Iterator iter = triggers.iterator();
		for (int i = 0; iter.hasNext(); i++) {
			result[i] = new EventInContextStatus((Trigger)iter.next(), this);
		}
		return result;
	}

	/**
	 * Matches on event name and subscript together; the statuses here are not given allowed or
	 * desired verdicts.
	 */
	public boolean isInContext(String eventName, String subscript, Subset s) {
		EventInContextStatus[] statusArray = getEventsInContextStatusArray(s);
		for (int i = 0; i < statusArray.length; i++) {
			if (statusArray[i].matchesTrigger(eventName, subscript)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches on event name alone, so a trigger with any subscript counts.
	 */
	public boolean isInContext(String eventName, Subset s) {
		EventInContextStatus[] statusArray = getEventsInContextStatusArray(s);
		for (int i = 0; i < statusArray.length; i++) {
			if (statusArray[i].matchesEvent(eventName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each status is filled with its allowed and desired verdicts before the array is returned.
	 */
	public EventInContextStatus[] getEventsInContextStatusList(Subset s) {
		EventInContextStatus[] events = getEventsInContextStatusArray(s);
		for (int i = 0; i < events.length; i++) {
			setEventInContextStatus(events[i]);
		} 
		return events;
	}
	
	/**
	 * An exception from one behaviour stops the loop, so later behaviours are not checked.
	 */
	public void checkContext(Trigger t) {
		for (int i = 0; i < behaviours.length; i++) {
			behaviours[i].checkContext(t);
		}
	}

	public void saveOldState() {
		for (int i = 0; i < behaviours.length; i++) {
			behaviours[i].saveOldState();
		}
	}

	public void effectEvent(SubmitToModelEvent e, Trigger t) {
		for (int i = 0; i < behaviours.length; i++) {
			behaviours[i].effectEvent(e, t);
		}
	}

	public void updateState(Trigger t, PostStateChecker checker) {
		for (int i = 0; i < behaviours.length; i++) {
			behaviours[i].updateState(t, checker);
		}
	}
	
	/**
	 * Orders by root behaviour type name, then by id within the same name; for example ids 3 and 7
	 * under one root type compare as -4. A non-Instance argument throws ClassCastException.
	 */
	public int compareTo(Object o) {
		Instance other = (Instance)o;
		int i = root.getType().getName().compareTo(other.root.getType().getName());
		return i == 0 ? id - other.id : i;
	}
}
