package com.drasatia.modelscope.instances.filter;

import com.drasatia.modelscope.instances.Instance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Filters instances to allow only some of them to stay in a collection.
 */
public abstract class InstancesFilter
{
    /**
     * Read on every filter() call and never modified, so changes between calls show in the next
     * result. Null after the no-argument constructor.
     */
    protected Collection instances;

    protected InstancesFilter()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param instances the collection of instances
     */
    protected InstancesFilter( Collection instances )
    {
        this.instances = instances;
    }

    /**
     * Filters instances and produces an array of them.
     *
     * @return array of accepted instances
     */
    public Instance[] filter()
    {
        // Keeps the collection's iteration order; an empty collection gives a zero-length array,
        // never null. Non-Instance elements throw ClassCastException.
        ArrayList accepted = new ArrayList();
        Iterator it = instances.iterator();
        while ( it.hasNext() ) {
            Instance i = (Instance)it.next();
            if ( accept( i ) )
                accepted.add( i );
        }
        Instance[] result = new Instance[ accepted.size() ];
        accepted.toArray( result );
        return result;
    }

    /**
     * Tests whether an instance is to stay in the collection.
     *
     * @param i the instance object
     * @return true if the instance is to stay
     */
    protected abstract boolean accept( Instance i );
}
