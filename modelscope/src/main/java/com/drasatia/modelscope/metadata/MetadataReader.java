package com.drasatia.modelscope.metadata;

/**
 * Yields the four outer metadata kinds, behaviour types, events, subsets and generics, each a
 * MetadataOuterObject subclass.
 */
public interface MetadataReader
{
    /**
     * Reads metadata from a source.
     *
     * @return true when read successfully
     */
    public boolean loadMetadata();

    /**
     * Returns the name of the model.
     *
     * @return the model name
     */
    public String getModelName();
    
    /**
     * Returns the next behaviour type in the metadata.
     */
    public MetadataBehaviour getNextBehaviourType();
    
    /**
     * Returns the next event in the metadata.
     */
    public MetadataEvent getNextEvent();
    
    /**
     * Returns the next subset in the metadata.
     */
    public MetadataSubset getNextSubset();
    
    /**
     * Returns the next generic in the metadata.
     */
    public MetadataGeneric getNextGeneric();
}
