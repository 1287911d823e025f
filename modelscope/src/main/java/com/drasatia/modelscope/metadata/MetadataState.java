package com.drasatia.modelscope.metadata;

/**
 * Metadata class representing a state of a behaviour type.
 */
public class MetadataState extends MetadataInnerObject
{
    /**
     * Stored as given, with no validation; set once by the constructor and never changed.
     */
    private String name;

    private MetadataState()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param name name of the state that may include reserved punctuation characters
     * @param sourceLocation location of this state
     */
    public MetadataState( String name, String sourceLocation )
    {
        super( sourceLocation );
        this.name = name;
    }

    /**
     * Returns the state name that may include reserved punctuation characters
     *
     * @return name of the state
     */
    public String getName()
    {
        return name;
    }
}
