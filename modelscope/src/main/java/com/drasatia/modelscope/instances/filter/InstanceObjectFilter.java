package com.drasatia.modelscope.instances.filter;

import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.ObjectInstance;

import java.util.Collection;

/**
 * Filters instances collections to allow only object instances.
 */
public class InstanceObjectFilter extends InstancesFilter
{
    private int id;

    protected InstanceObjectFilter()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param instances the collection of instances
     */
    public InstanceObjectFilter( Collection instances )
    {
        super( instances );
    }

    /**
     * Uses instanceof, so subclasses of ObjectInstance pass and a null element is rejected rather
     * than failing.
     */
    protected boolean accept( Instance i ) {
        return i instanceof ObjectInstance;
    }
}
