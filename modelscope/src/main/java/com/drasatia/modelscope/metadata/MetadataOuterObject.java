package com.drasatia.modelscope.metadata;

/**
 * Abstract base class for outer metadata objects.
 */
public abstract class MetadataOuterObject extends MetadataObject
{
    /**
     * Leaves the source location null; reached from the private no-argument constructors of
     * subclasses.
     */
    protected MetadataOuterObject()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param sourceLocation location of the definitions inside the source code
     */
    protected MetadataOuterObject( String sourceLocation )
    {
        super( sourceLocation );
    }
}
