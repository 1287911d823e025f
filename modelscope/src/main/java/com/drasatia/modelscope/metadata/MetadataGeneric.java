package com.drasatia.modelscope.metadata;

import java.util.ArrayList;

/**
 * Metadata class representing a generic element.
 */
public class MetadataGeneric extends MetadataOuterObject
{
    private String name;
    /**
     * Elements in the order addElement was called; duplicate names or subscripts are not rejected.
     */
    private ArrayList elements = new ArrayList();

    private MetadataGeneric()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param name name of the generic name that may include reserved punctuation characters
     * @param sourceLocation location of this generic
     */
    public MetadataGeneric( String name, String sourceLocation )
    {
        super( sourceLocation );
        this.name = name;
    }

    /**
     * Returns the generic name that may include reserved punctuation characters
     *
     * @return name of the generic
     */
    public String getName()
    {
        return name;
    }

    /**
     * Adds an element.
     *
     * @param name name of the element that may include reserved punctuation characters
     * @param subscript name of the subscript element used in model definition file or the ordinal of this element when
     * the subscript is numeric
     * @param sourceLocation location of this generic element
     */
    public void addElement( String name, String subscript, String sourceLocation )
    {
        // The subscript stays a string even when it holds an ordinal; the new element gets this
        // generic as its owner.
        elements.add( new MetadataGenericElement( this, name, subscript, sourceLocation ) );
    }

    /**
     * Returns elements defined in this generic.
     *
     * @return array of the elements of this generic
     */
    public MetadataGenericElement[] getElements()
    {
        // A new array per call; a generic with no elements gives a zero-length array.
        MetadataGenericElement[] result = new MetadataGenericElement[ elements.size() ];
        elements.toArray( result );
        return result;
    }
}
