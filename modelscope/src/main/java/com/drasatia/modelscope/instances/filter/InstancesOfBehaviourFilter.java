package com.drasatia.modelscope.instances.filter;

import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.model.BehaviourType;

import java.util.Collection;

/**
 * Filters instances collections to allow only the instances of a particular behaviour type.
 */
public class InstancesOfBehaviourFilter extends InstancesFilter
{
    private BehaviourType bt;

    protected InstancesOfBehaviourFilter()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param instances the collection of instances
     * @param bt the type of the behaviour all instances in collection must have
     */
    public InstancesOfBehaviourFilter( Collection instances, BehaviourType bt )
    {
        super( instances );
        this.bt = bt;
    }

    /**
     * Only the behaviour type is tested; state and context are ignored. A null element throws
     * NullPointerException.
     */
    protected boolean accept( Instance i ) {
        return i.hasBehaviourType( bt );
    }
}
