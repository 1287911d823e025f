package com.drasatia.modelscope.metadata;

/**
 * Base class for metadata objects that are stored inside a single object element.
 */
public class MetadataInnerObject extends MetadataObject
{
    /**
     * Leaves the source location null; reached from the private no-argument constructors of
     * subclasses.
     */
    protected MetadataInnerObject()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param sourceLocation location of the definitions inside the source code
     */
    protected MetadataInnerObject( String sourceLocation )
    {
        super( sourceLocation );
    }
}
