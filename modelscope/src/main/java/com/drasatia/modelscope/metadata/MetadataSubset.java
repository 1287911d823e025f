package com.drasatia.modelscope.metadata;

import java.util.ArrayList;

/**
 * Metadata class representing a subset.
 */
public class MetadataSubset extends MetadataOuterObject
{
    private String name;
    /**
     * Both lists hold names, not metadata objects, in the order added; duplicates are not rejected
     * and names are not checked against the model.
     */
    private ArrayList behaviourTypes = new ArrayList();
    private ArrayList events = new ArrayList();

    private MetadataSubset()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param name name of the subset that may include reserved punctuation characters
     * @param sourceLocation location of this subset
     */
    public MetadataSubset( String name, String sourceLocation )
    {
        super( sourceLocation );
        this.name = name;
    }

    /**
     * Returns the subset name that may include reserved punctuation characters.
     *
     * @return name of the subset
     */
    public String getName()
    {
        return name;
    }

    /**
     * Records a behaviour type that is included in this subset.
     *
     * @param behaviourTypeName behaviour type name
     */
    public void addBehaviourType( String behaviourTypeName )
    {
        behaviourTypes.add( behaviourTypeName );
    }

    /**
     * Records an event that is included in this subset.
     *
     * @param eventName event name
     */
    public void addEvent( String eventName )
    {
        events.add( eventName );
    }

    /**
     * Returns behaviour types included in this subset.
     *
     * @return array of the behaviour type names
     */
    public String[] getBehaviourTypes()
    {
        // A new array per call; an empty subset gives a zero-length array, not null.
        String[] result = new String[ behaviourTypes.size() ];
        behaviourTypes.toArray( result );
        return result;
    }

    /**
     * Returns events included in this subset.
     *
     * @return array of event names
     */
    public String[] getEvents()
    {
        String[] result = new String[ events.size() ];
        events.toArray( result );
        return result;
    }
}
