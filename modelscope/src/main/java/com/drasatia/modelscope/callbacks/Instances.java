package com.drasatia.modelscope.callbacks;

/**
 * Query interface for finding instances from callback code; InstanceManager implements it.
 */
public interface Instances {

    //---------------------------------------------------------------------------
    // SUCCESSOR SELECTION
    //---------------------------------------------------------------------------

    /** Get the set of instances of the specified behaviour type that are navigable from an instance
     *  held in the seed via the specified reference attribute.
     *
     * @param behaviourTypeName the required instance behaviour type.
     * @param refAttributeName  the reference attribute used to find the specified instances.
     * @param seed              the related instance for which the required instances are sought in the reference attribute.
     *
     * @return an array of target instances.
     *
     */
    public Instance[] selectByRef (String behaviourTypeName, String refAttributeName, Instance seed);


    //---------------------------------------------------------------------------
    // STATE SELECTION
    //---------------------------------------------------------------------------

    /** Get the set of instances held in the seed set of the required behaviour type that are in
     *  the specified state.
     *
     * @param behaviourTypeName  the behaviour type of the instances of interest.
     * @param stateName          the required state of the instances of interest
     *
     * @return an array of instances in the specified state.
     *
     */
    public Instance[] selectInState (String behaviourTypeName, String stateName);
}
