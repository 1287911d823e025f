package com.drasatia.modelscope.metadata;

/**
 * Owner objects that allow belonging attributes to be described to the metadata.
 */
public interface MetadataAttributeOwner
{
    /**
     * Creates an attribute definition object.
     *
     * @param name name of the attribute
     * @param typeName name of the type of this attribute
     * @param isVisible true when the attribute is to be displayed in user interface
     * @param requiresCallback true when the attribute callback is to be executed
     * @param sourceLocation source code location of the attribute definition
     */
    public void addAttribute( String name, String typeName, boolean isVisible, boolean requiresCallback,
        String sourceLocation );

    /**
     * Returns all attributes defined in this owner.
     *
     * @return array of all attributes defined in this owner
     */
    public MetadataAttribute[] getAttributes();
}
