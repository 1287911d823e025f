/*
 * Records one transition as declared, before compilation: behaviour type, source and target
 * states, event and attribute names, callback flag and source location, all fixed at construction.
 * The only mutable value is the participation ID, which TransitionCompiler.addTransitions compares
 * with each object-matrix row to find the rows that belong to this transition.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.states.State;

public class UncompiledTransition {

	private BehaviourType behaviourType;
	private State sourceState;
	private String eventName;
	private String eventAttributeName;
	private State targetState;
	private boolean hasTransitionCallback;
	private String sourceLocation;

	/**
	 * Stays 0 until setBehaviourEventParticipationID is called, so until then it matches any row
	 * whose ID is 0.
	 */
	private int participationID;

	/**
	 * Being private, it forces callers outside this class to supply every field through the full
	 * constructor.
	 */
	private UncompiledTransition() {}

	public UncompiledTransition(BehaviourType behaviourType,
			State sourceState, String eventName, String eventAttributeName, State targetState,
			boolean hasTransitionCallback, String sourceLocation) {
		this.behaviourType = behaviourType;
		this.sourceState = sourceState;
		this.eventName = eventName;
		this.eventAttributeName = eventAttributeName;
		this.targetState = targetState;
		this.hasTransitionCallback = hasTransitionCallback;
		this.sourceLocation = sourceLocation;
	}

	public BehaviourType getBehaviourType() { return behaviourType; }
	public State getSourceState() { return sourceState; }
	public String getEventName() { return eventName; }
	public String getEventAttributeName() { return eventAttributeName; }
	public State getTargetState() { return targetState; }
	public boolean hasTransitionCallback() { return hasTransitionCallback; }
	public String getSourceLocation() { return sourceLocation; }

	public void setBehaviourEventParticipationID(int participationID) {
		this.participationID = participationID;
		}
	public int getBehaviourEventParticipationID() { return participationID; }

}
