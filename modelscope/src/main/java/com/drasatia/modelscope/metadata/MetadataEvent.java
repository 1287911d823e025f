package com.drasatia.modelscope.metadata;

import java.util.ArrayList;

/**
 * Describes a metadata object of an event.
 */
public class MetadataEvent extends MetadataOuterObject implements MetadataAttributeOwner
{
    private String name;
    /**
     * Null means the default event type; see useDefaultEventType().
     */
    private MetadataEventType eventType;
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean hasCallback = false;
    private ArrayList attrs = new ArrayList();

    private MetadataEvent()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param name name of this event type that may include reserved punctuation characters.
     */
    public MetadataEvent( String name, String sourceLocation )
    {
        super( sourceLocation );
        this.name = name;
    }

    /**
     * Creates a new instance.
     *
     * @param name name of this event type that may include reserved punctuation characters.
     * @param hasCallback true when there is an event callback defined for this event
     */
    public MetadataEvent( String name, boolean hasCallback, String sourceLocation )
    {
        this( name, sourceLocation );
        this.hasCallback = hasCallback;
    }

    /**
     * Returns the name that may include reserved punctuation characters.
     *
     * @return name of the event type
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns whether this event has callback.
     *
     * @return true if has callback, false if not
     */
    public boolean hasCallback()
    {
        return hasCallback;
    }

    /**
     * Creates an attribute description in this event.
     *
     * @param name name of the attribute
     * @param isVisible true when the attribute is to be displayed in user interface
     * @param requiresCallback true when the attribute callback is to be executed
     * @param sourceLocation source code location of the attribute definition
     */
    public void addAttribute( String name, String typeName, boolean isVisible, boolean requiresCallback,
        String sourceLocation )
    {
        // Attributes keep call order and duplicate names are not rejected; this event is passed as
        // the owner.
        attrs.add( new MetadataAttribute( this, name, typeName, isVisible, requiresCallback, sourceLocation ) );
    }

    /**
     * Returns all attributes defined in this event.
     *
     * @return array of all attributes defined in this event
     */
    public MetadataAttribute[] getAttributes()
    {
        // A new array on every call, so changing it does not affect this event; no attributes give
        // a zero-length array.
        MetadataAttribute[] result = new MetadataAttribute[ attrs.size() ];
        attrs.toArray( result );
        return result;
    }

    /**
     * Stores the event type.
     *
     * @param eventType event type if it is not default
     */
    public void setEventType( MetadataEventType eventType )
    {
        // Passing null restores the default event type.
        this.eventType = eventType;
    }

    /**
     * Tells whether this event type is default.
     *
     * @return true if default
     */
    public boolean useDefaultEventType()
    {
        return eventType == null;
    }

    /**
     * Provides the event type name if the event type is nondefault.
     *
     * @return eventType event type description for the event
     */
    public String getEventType()
    {
        // Call only when useDefaultEventType() is false; otherwise eventType is null and this
        // throws NullPointerException.
        return eventType.getEventType();
    }
}
