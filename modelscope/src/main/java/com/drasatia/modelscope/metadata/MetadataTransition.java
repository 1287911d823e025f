package com.drasatia.modelscope.metadata;

/**
 * Metadata class representing a transition of an automaton.
 */
public class MetadataTransition extends MetadataInnerObject
{
    private String sourceName;
    private String eventName;
    /**
     * Null for a regular, non-generic event; toString relies on this to leave out the bracketed
     * part.
     */
    private String eventAttributeName;
    private String targetName;
    private boolean hasTransitionCallback;

    private MetadataTransition()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param sourceName name of the state the transition originates from
     * @param eventName name of the event that enables the transition
     * @param eventAttributeName name of the specific event attribute that enables the transition or null when it is a regular event
     * @param targetName name of the new state the transition results in
     * @param hasTransitionCallback true when the transition is associated with a callback
     * @param sourceLocation source code location of this transition definition
     */
    public MetadataTransition( String sourceName, String eventName, String eventAttributeName, String targetName, boolean hasTransitionCallback, String sourceLocation )
    {
        super( sourceLocation );
        this.sourceName = sourceName;
        this.eventName = eventName;
        this.eventAttributeName = eventAttributeName;
        this.targetName = targetName;
        this.hasTransitionCallback = hasTransitionCallback;
    }

    /**
     * Returns the name that allows transitions to be found in the code.
     *
     * @return name of the originating state
     */
    public String getSourceName()
    {
        return sourceName;
    }

    /**
     * Returns the name that allows transitions to be found in the code.
     *
     * @return name of the enabling event
     */
    public String getEventName()
    {
        return eventName;
    }

    /**
     * Returns the name of the specific attribute that enables the transition.
     *
     * @return name of the enabling event attribute or null when the event is not generic
     */
    public String getEventAttributeName()
    {
        return eventAttributeName;
    }

    /**
     * Returns the name that allows transitions to be found in the code.
     *
     * @return name of the new state
     */
    public String getTargetName()
    {
        return targetName;
    }

    /**
     * Returns is a callback is present for this transition.
     *
     * @return true is transition callback is present
     */
    public boolean hasTransitionCallback()
    {
        return hasTransitionCallback;
    }

    /**
     * Names the transition by source state and event only, e.g. "Idle*Start" or
     * "Idle*Choose[Red]". The target is left out, so transitions differing only in target give the
     * same string.
     */
    public String toString()
    {
        return sourceName + "*" + eventName + ( eventAttributeName == null ? "" : "[" + eventAttributeName + "]" );
    }
}
