/*
 * Value object naming an object type, concrete event and subscript that block a transition, plus
 * the id of that transition.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.Trigger;

public class BlockingTransition {

	private BehaviourType objectType;
	private Event event;
	private String subscript;
	private int transitionID;
	
	private BlockingTransition() {}
	
	public BlockingTransition(BehaviourType objectType, Event event, String subscript, int transitionID) {
		this.objectType = objectType;
		this.event = event;
		this.subscript = subscript;
		this.transitionID = transitionID;
	}

	@Override
	public String toString() {
		// Printed as type.event[subscript], without the transition id.
		return objectType.getName() + "." + event.getName() + "[" + subscript + "]";
	}
	
	public BehaviourType getObjectType() {
		return objectType;
	}
	
	public Trigger getTrigger() {
		return new Trigger(event.getName(), subscript);
	}
	
	@Override
	public int hashCode() {
		return objectType.hashCode() + event.hashCode() + subscript.hashCode();
	}
	
	/**
	 * Type and event compare by identity, subscript by value; transitionID is ignored here and in
	 * hashCode, so entries differing only in id count once in a set. Other argument types fail the
	 * cast and give false.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			BlockingTransition other = (BlockingTransition)o;
			return objectType == other.objectType && event == other.event && subscript.equals(other.subscript);
		} catch (Exception e) {
			return false;
		}
	}

}
