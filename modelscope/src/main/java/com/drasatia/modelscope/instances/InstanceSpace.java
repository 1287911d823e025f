/*
 * Process-wide registry of instances held in one static set, queried through filter objects that
 * each return a matching array. reset empties the set, resets object and seed numbering, and adds
 * one seed per object type defined at that moment. The select methods that take names check each
 * name first and, for an unknown one, log the message and throw InstanceCallbackNameException.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.instances.filter.InstanceIDFilter;
import com.drasatia.modelscope.instances.filter.InstanceObjectFilter;
import com.drasatia.modelscope.instances.filter.InstancesInContextFilter;
import com.drasatia.modelscope.instances.filter.InstancesOfBehaviourFilter;
import com.drasatia.modelscope.instances.filter.InstancesOfBehaviourInStateFilter;
import com.drasatia.modelscope.instances.filter.InstancesReferringFilter;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.model.states.State;
import com.drasatia.modelscope.text.Logger;

import java.util.HashSet;

public class InstanceSpace {

	private static final String SELECT_BY_REF = "selectByRef()";
	private static final String SELECT_IN_CONTEXT = "selectInContext()";
	private static final String SELECT_IN_STATE = "selectInState()";

	private static final Instance[] NO_INSTANCES = {};
	
	/**
	 * Membership uses Instance equality, so two instances with the same id count as one.
	 */
	private static HashSet instances = new HashSet(); // members are Instance

	private static void addSeeds() {
		BehaviourType[] objectTypes = BehaviourType.getObjectTypes();
		for (int i = 0; i < objectTypes.length; i++) {
		    addInstance(new ObjectSeed(objectTypes[i]));
		}
	}
	
	/**
	 * Seeds are added last, after the set is emptied and both counters are reset.
	 */
	public static void reset() {
		instances.clear();
		ObjectInstance.reset();
		ObjectSeed.reset();
		addSeeds();
	}	

	public static final boolean contains(Instance i) {
		return instances.contains(i);
	}

	/**
	 * Rejects an instance equal to one already held, that is one with the same id, and reports
	 * that id.
	 */
	public static void addInstance(Instance i)
	throws ObjectInstanceDuplicationException {
		if (instances.contains(i)) {
			throw new ObjectInstanceDuplicationException("" + i.getID());
		}
		instances.add(i);
	}
	
	
	public static Instance[] getInstancesOfType(BehaviourType bt) {
		return new InstancesOfBehaviourFilter(instances, bt).filter();
	}

	/**
	 * Null when no instance has the id; otherwise the first element of the filter's result.
	 */
	public static Instance getObjectInstance(int objectID) {
		Instance[] selected = new InstanceIDFilter(instances, objectID).filter();
		return selected.length == 0 ? null : selected[0];
	}

    /**
     * Takes an already resolved type and an optional subset, and checks no names.
     */
    public static Instance[] getInstancesInContext(BehaviourType bt, String eventName, String subscript, Subset s) {
    	return new InstancesInContextFilter(instances, bt, eventName, subscript, s).filter();
    }

	/**
	 * Checks the type, the event and, when given, that the subscript is a reference attribute of
	 * that event; the resolved event serves only that check, and no subset is applied.
	 */
	public static Instance[] getInstancesInContext(String behaviourTypeName, String eventName, String subscript) {
		BehaviourType bt = getBehaviourType(behaviourTypeName, SELECT_IN_CONTEXT);
		Event event = getEvent(eventName, SELECT_IN_CONTEXT);
		if (subscript != null) {
			getEventAttribute(event, subscript, SELECT_IN_CONTEXT);
		}
		return new InstancesInContextFilter(instances, bt, eventName, subscript, null).filter();
	}

    /**
     * Only the behaviour type name is checked; the attribute name goes to the filter as given.
     */
    public static Instance[] selectByRef(String behaviourTypeName, String attributeName, Instance i) {
		getBehaviourType(behaviourTypeName, SELECT_BY_REF);
    	return new InstancesReferringFilter(instances, behaviourTypeName, attributeName, i).filter();
    }

    /**
     * Checks that the type has a state of that name before filtering on it.
     */
    public static Instance[] selectInState(String behaviourTypeName, String stateName) {
		BehaviourType bt = getBehaviourType(behaviourTypeName, SELECT_IN_STATE);
		getBehaviourState(bt, stateName, SELECT_IN_STATE);
    	return new InstancesOfBehaviourInStateFilter(instances, bt, stateName).filter();
    }

	public static Instance[] selectNonSeedInstances() {
		return new InstanceObjectFilter(instances).filter();
	}
	
    /**
     * Each lookup helper logs the message before throwing, so the failure reaches the log even if
     * a caller catches it.
     */
    private static BehaviourType getBehaviourType(String behaviourTypeName, String selectStatement) {
        BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
		if (bt == null) {
			 InstanceCallbackNameException e = new InstanceCallbackNameException("object/behaviour", behaviourTypeName, selectStatement);
		     Logger.println(e.getMessage());
		     throw e;
		}
		return bt;
    }
    
    private static Event getEvent(String eventName, String selectStatement) {
        Event event = Event.getEvent(eventName);
		if (event == null) {
			 InstanceCallbackNameException e = new InstanceCallbackNameException("event", eventName, selectStatement);
		     Logger.println(e.getMessage());
		     throw e;
		}
		return event;
    }
    
    private static Attribute getEventAttribute(Event event, String subscript, String selectStatement) {
        Attribute attribute = event.getAttribute(subscript);
		// A name that exists but is not a reference attribute is rejected the same way as a
		// missing one.
		if (attribute == null || !(attribute instanceof ReferenceAttribute)) {
			 InstanceCallbackNameException e = new InstanceCallbackNameException("reference attribute", subscript, selectStatement);
		     Logger.println(e.getMessage());
		     throw e;
		}
		return attribute;
    }

    private static State getBehaviourState(BehaviourType bt, String stateName, String selectStatement) {
		State state =  bt.getStateNamed(stateName);
        if (state == null) {
			 InstanceCallbackNameException e = new InstanceCallbackNameException("object/behaviour state", stateName, selectStatement);
		     Logger.println(e.getMessage());
		     throw e;
		}
		return state;
    }
}
