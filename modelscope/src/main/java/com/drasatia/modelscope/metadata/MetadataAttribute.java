package com.drasatia.modelscope.metadata;

/**
 * Describes a metadata object of a single model attribute.
 */
public class MetadataAttribute extends MetadataInnerObject
{
    /**
     * All fields are set only by the constructor and have no setters. The owner is the behaviour
     * or event whose addAttribute created this attribute and passed itself.
     */
    private MetadataAttributeOwner owner;
    private String name;
    private String typeName;
    private boolean isVisible;
    private boolean requiresCallback;

    /**
     * Private, so attributes are made only through the full constructor.
     */
    private MetadataAttribute()
    {
    }

    /**
     * Creates a new instance.
     */
    public MetadataAttribute( MetadataAttributeOwner owner, String name, String typeName, boolean isVisible,
        boolean requiresCallback, String sourceLocation )
    {
        super( sourceLocation );
        this.owner = owner;
        this.name = name;
        this.typeName = typeName;
        this.isVisible = isVisible;
        this.requiresCallback = requiresCallback;
    }

    /**
     * Returns the attribute name that may include reserved punctuation characters.
     *
     * @return name of the attribute
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the attribute type name.
     *
     * @return type name of the attribute
     */
    public String getTypeName()
    {
        return typeName;
    }

    /**
     * Tells whether this attribute is computed by an attribute callback.
     *
     * @return true is computed by a callback
     */
    public boolean requiresCallback()
    {
        return requiresCallback;
    }

    /**
     * Tells whether this attribute is visible during animation.
     *
     * @return true is visible
     */
    public boolean isVisible()
    {
        return isVisible;
    }
}
