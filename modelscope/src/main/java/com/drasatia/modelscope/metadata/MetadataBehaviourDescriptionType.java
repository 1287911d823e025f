package com.drasatia.modelscope.metadata;

/**
 * Describes the behaviour type of some behaviour.
 */
public class MetadataBehaviourDescriptionType extends MetadataInnerObject
{
    /**
     * A behaviour holds one only when it does not use the default description type; the name is
     * stored as given.
     */
    private String descriptionType;

    private MetadataBehaviourDescriptionType()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param descriptionType name of the behaviour type of this behaviour
     */
    public MetadataBehaviourDescriptionType( String descriptionType, String sourceLocation )
    {
        super( sourceLocation );
        this.descriptionType = descriptionType;
    }

    /**
     * Returns the name of the description name assigned to this behaviour.
     *
     * @return name of the assigned description
     */
    public String getDescriptionType()
    {
        return descriptionType;
    }
}
