package com.drasatia.modelscope.instances.filter;

import com.drasatia.modelscope.instances.Instance;

import java.util.Collection;

/**
 * Filters instances collections to allow only the instance that has a particular id.
 */
public class InstanceIDFilter extends InstancesFilter
{
    /**
     * Compared with == against getID(); every instance with this id is accepted, so duplicate ids
     * all appear in the result.
     */
    private int id;

    /**
     * Leaves instances null, and filter() cannot run until it is set.
     */
    protected InstanceIDFilter()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param instances the collection of instances
     * @param id the id of the instance that must be in the collection
     */
    public InstanceIDFilter( Collection instances, int id )
    {
        super( instances );
        this.id = id;
    }

    protected boolean accept( Instance i ) {
        return id == i.getID();
    }
}
