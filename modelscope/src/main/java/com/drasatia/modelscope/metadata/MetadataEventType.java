package com.drasatia.modelscope.metadata;

/**
 * Describes the nondefault event type of some event.
 */
public class MetadataEventType extends MetadataInnerObject
{
    /**
     * Attached only to an event whose type is not default; MetadataEvent reads it through
     * getEventType().
     */
    private String eventType;

    private MetadataEventType()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param eventType name of the event description of this event
     * @param sourceLocation location of this event
     */
    public MetadataEventType( String eventType, String sourceLocation )
    {
        super( sourceLocation );
        this.eventType = eventType;
    }

    /**
     * Returns the name of the event description name assigned to this event.
     *
     * @return name of the assigned description
     */
    public String getEventType()
    {
        return eventType;
    }
}
