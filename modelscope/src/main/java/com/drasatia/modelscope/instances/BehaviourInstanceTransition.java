/*
 * Records, for one behaviour instance and one submitted event, the state that a transition
 * specifies, so that it can later be compared with the state actually reached. An OldState target
 * is replaced by the instance's saved old state when the record is constructed. setActualState
 * captures the current state, and hasMatchedState compares the two. The error text depends on
 * whether the behaviour type is essential, allowed or desired.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.Transition;
import com.drasatia.modelscope.model.states.BehaviourCurrentState;
import com.drasatia.modelscope.model.states.OldState;
import com.drasatia.modelscope.model.states.State;
import com.drasatia.modelscope.model.states.Superstate;

public class BehaviourInstanceTransition
{
	private BehaviourInstance        instance;
	private SubmitToModelEvent       sme;
	private Event                    event;
	private State            specifiedState,
							 actualState;
	
	private BehaviourInstanceTransition()
	{
	}
	
	public BehaviourInstanceTransition(BehaviourInstance instance, SubmitToModelEvent sme, Transition transition)
	{
		this.instance = instance;
		this.sme = sme;
		this.event = sme.getEvent();
		specifiedState = transition.getTargetState();
		if (specifiedState instanceof OldState)
			specifiedState = instance.getOldState();
	}
	
	public void setActualState(SubmitToModelEvent sme)
	{
		// Calls for any other event are ignored, so only the event that created this record sets
		// the actual state.
		if (this.sme == sme)
			actualState = instance.getCurrentState();
	}
	
	public boolean hasMatchedState()
	{
		boolean result;
		// A superstate matches any actual state that accepts its name through matchesStateNamed;
		// other states must be equal. setActualState must have run first.
		if (specifiedState instanceof Superstate)
			result = ((BehaviourCurrentState)actualState).matchesStateNamed(specifiedState.getName());
		else
			result = specifiedState.equals(actualState);
		return result;
	}
	
	public boolean isEssential()
	{
		return instance.getType().isEssential();
	}
	
	public boolean isAllowed()
	{
		return instance.getType().isAllowed();
	}
	
	public boolean isDesired()
	{
		return instance.getType().isDesired();
	}
	
	public Event getEvent()
	{
		return sme.getEvent();
	}
	
	public String getError()
	{
		return isEssential() ? 
			"not possible" : (isAllowed() ? 
				"not allowed" : "not desired"
			);
	}
	
	public State getActualState()
	{
		return actualState;
	}
	
	public BehaviourType getObjectType()
	{
		return instance.getObject().getRoot().getType();
	}
	
	public Instance getInstance()
	{
		return instance.getObject();
	}
}
