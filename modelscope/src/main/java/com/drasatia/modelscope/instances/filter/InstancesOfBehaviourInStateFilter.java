package com.drasatia.modelscope.instances.filter;

import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.model.BehaviourType;

import java.util.Collection;

/**
 * Filters instances collections to allow only the instances of a particular behaviour type that are in a particular
 * state to stay in the collection.
 */
public class InstancesOfBehaviourInStateFilter extends InstancesFilter
{
    private BehaviourType bt;
    private String stateName;

    protected InstancesOfBehaviourInStateFilter()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param instances the collection of instances
     * @param bt the type of the behaviour all instances in collection must have
     * @param stateName the name of the state instances must be in
     */
    public InstancesOfBehaviourInStateFilter( Collection instances, BehaviourType bt, String stateName )
    {
        super( instances );
        this.bt = bt;
        this.stateName = stateName;
    }

    protected boolean accept( Instance i ) {
        // The && short-circuit keeps getBehaviour(bt) from being called on instances that lack bt;
        // the state is judged by isInState.
        return i.hasBehaviourType( bt ) && i.getBehaviour( bt ).isInState( stateName );
    }
}
