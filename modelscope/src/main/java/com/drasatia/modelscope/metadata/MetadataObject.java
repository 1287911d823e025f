package com.drasatia.modelscope.metadata;

/**
 * Abstract base class for all metadata objects.
 */
public abstract class MetadataObject
{
    /**
     * Set once by the constructor and never changed; null when the no-argument constructor was
     * used.
     */
    private String sourceLocation;

    /**
     * Creates a new instance without specifying a source location.
     */
    protected MetadataObject()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param sourceLocation location of the definitions inside the source code
     */
    protected MetadataObject( String sourceLocation )
    {
        this.sourceLocation = sourceLocation;
    }

    /**
     * Returns the location of the element in the metadata source.
     */
    public String getSourceLocation()
    {
        return sourceLocation;
    }
}
