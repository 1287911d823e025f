/*
 * Holds one compiled transition: its behaviour type, source and target states, trigger, whether it
 * has a transition callback, and the event name used for metadata. Values are set only through the
 * constructors and have no setters.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.model.states.State;

public class CompiledTransition {
	private BehaviourType behaviourType;
	private State sourceState;
	private Trigger trigger;
	private State targetState;
	private boolean hasTransitionCallback;
	private String metadataEventName;

	private CompiledTransition() {
	}

	public CompiledTransition(BehaviourType behaviourType, State sourceState, Trigger trigger, State targetState,
			String metadataEventName, boolean hasTransitionCallback) {
		this.behaviourType = behaviourType;
		this.sourceState = sourceState;
		this.trigger = trigger;
		this.targetState = targetState;
		this.metadataEventName = metadataEventName;
		this.hasTransitionCallback = hasTransitionCallback;
	}

	public CompiledTransition(BehaviourType behaviourType, State sourceState, Trigger trigger, State targetState,
			boolean hasTransitionCallback) {
		// The metadata event name defaults to the trigger's own event name. The trigger must be
		// non-null here because it is dereferenced before delegation.
		this(behaviourType, sourceState, trigger, targetState, trigger.getEventName(), hasTransitionCallback);
	}

	public BehaviourType getBehaviourType() {
		return behaviourType;
	}

	/**
	 * Two transitions are equal when their source states have the same name and their triggers are
	 * equal. Behaviour type, target state, callback flag and metadata name are ignored. An object
	 * of another class fails the cast and yields false.
	 */
	public boolean equals(Object o) {
		try {
			CompiledTransition t = (CompiledTransition) o;
			return t.sourceState.getName().equals(sourceState.getName()) && t.trigger.equals(trigger);
		} catch (ClassCastException cce) {
			return false;
		}
	}

	/**
	 * Built from the same two parts that equals compares, so equal transitions share a hash code.
	 */
	public int hashCode() {
		return sourceState.getName().hashCode() + trigger.hashCode();
	}

	public State getSourceState() {
		return sourceState;
	}

	public String getEventName() {
		return trigger.getEventName();
	}

	public String getEventAttributeName() {
		return trigger.getAttributeName();
	}

	public State getTargetState() {
		return targetState;
	}

	public boolean hasTransitionCallback() {
		return hasTransitionCallback;
	}
	
	public Trigger getTrigger() {
		return trigger;
	}

	public String getMetadataEventName() {
		return metadataEventName;
	}
}
