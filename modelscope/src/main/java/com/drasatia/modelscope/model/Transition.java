/*
 * Models a state machine transition: a source state, the event and optional event attribute that
 * fire it, a target state and an optional callback. One constructor copies a compiled transition.
 * The other builds a transition with no target and no callback, whose equality still depends only
 * on the source state name, event name and attribute. The callback object exists only after
 * setTransitionCallback runs on a transition whose compiled form asked for one.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.model.callbacks.TransitionCallback;
import com.drasatia.modelscope.model.compilation.CompiledTransition;
import com.drasatia.modelscope.model.states.State;

public class Transition
{
	private State sourceState;
	private String eventName;
	private String eventAttributeName;
	private State targetState; 
	private String callbackName;
	private boolean hasTransitionCallback;
	private TransitionCallback transitionCallback;
	
	private Transition() { }
	
	public Transition(State sourceState, CompiledTransition tr)
	{
		this.sourceState = sourceState;
		eventName = tr.getEventName();
		eventAttributeName = tr.getEventAttributeName();
		targetState = tr.getTargetState();
		// The callback method name comes from the compiled transition's metadata event name and is
		// used later by setTransitionCallback.
		callbackName = tr.getMetadataEventName();
		hasTransitionCallback = tr.hasTransitionCallback();
	}
	
	public Transition(State sourceState, String eventName, String eventAttributeName)
	{
		this.sourceState = sourceState;
		this.eventName = eventName;
		this.eventAttributeName = eventAttributeName;
		targetState = null;
		hasTransitionCallback = false;
	}
	
	/**
	 * Does nothing unless the compiled transition flagged a callback, so getTransitionCallback
	 * returns null until this has run on such a transition.
	 */
	public void setTransitionCallback(String behaviourTypeName)
	{
		if (hasTransitionCallback)
			transitionCallback = new TransitionCallback(behaviourTypeName,callbackName);
	}
	
	public boolean equals(Object o)
	{
		try
		{
			// Target state and callback take no part in equality; an argument that is not a
			// Transition fails the cast and yields false.
			Transition t = (Transition)o;
			return t.sourceState.getName().equals(sourceState.getName()) &&
				   t.eventName.equals(eventName)                         &&
				   (t.eventAttributeName == null ? eventAttributeName == null : t.eventAttributeName.equals(eventAttributeName));
		}
		catch (ClassCastException cce)
		{
			return false;
		}
	}
	
	public int hashCode()
	{
		// Leaving the attribute out still keeps equal transitions hashing alike, since equals also
		// matches on these two names.
		return sourceState.getName().hashCode()+eventName.hashCode();
	}
	
	public State getSourceState()
	{
		return sourceState;
	}
	
	public String getEventName()
	{
		return eventName;
	}
	
	public String getSubscript()
	{
		return eventAttributeName;
	}
	
	public State getTargetState()
	{
		return targetState;
	}
	
	public boolean hasTransitionCallback()
	{
		return hasTransitionCallback;
	}
	
	public TransitionCallback getTransitionCallback()
	{
		return transitionCallback;
	}
	
	public String toString()
	{
		// Missing parts print as '?', e.g. source Idle, event start, attribute x and no target
		// give Idle*start[x]=?.
		StringBuffer sb = new StringBuffer();
		sb.append((sourceState == null)?"?":sourceState.getName());
		sb.append("*");
		sb.append((eventName == null)?"?":eventName);
		sb.append((eventAttributeName == null)?"":"["+eventAttributeName+"]");
		sb.append("=");
		sb.append((targetState == null)?"?":targetState.getName());
		return sb.toString();
	}
}
