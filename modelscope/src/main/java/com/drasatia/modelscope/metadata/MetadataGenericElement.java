package com.drasatia.modelscope.metadata;

/**
 * Metadata class representing an element of a generic.
 */
public class MetadataGenericElement extends MetadataInnerObject
{
    /**
     * Back-reference to the generic whose addElement created it; all fields are set once by the
     * constructor.
     */
    private MetadataGeneric owner;
    private String name;
    /**
     * A string even when it holds the ordinal of a numeric subscript.
     */
    private String subscript;

    private MetadataGenericElement()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param owner the generic that includes this element
     * @param name name of the element that may include reserved punctuation characters
     * @param subscript name of the subscript element used in model definition file or the ordinal of this element when
     * the subscript is numeric
     * @param sourceLocation location of this generic element
     */
    public MetadataGenericElement( MetadataGeneric owner, String name, String subscript, String sourceLocation )
    {
        super( sourceLocation );
        this.owner = owner;
        this.name = name;
        this.subscript = subscript;
    }

    /**
     * Returns the name that may include reserved punctuation characters.
     *
     * @return name of the element
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the subscript that may include reserved punctuation characters.
     *
     * @return subscript of the element
     */
    public String getSubscript()
    {
        return subscript;
    }
}
