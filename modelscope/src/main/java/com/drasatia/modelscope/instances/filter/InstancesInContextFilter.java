package com.drasatia.modelscope.instances.filter;

import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Subset;

import java.util.Collection;

/**
 * Filters instances of a collection to allow only those that belong to a particular behaviour type and are in a
 * particular context.
 */
public class InstancesInContextFilter extends InstancesFilter
{
    private BehaviourType bt;
    private String eventName;
    private String subscript;
    private boolean useSubscript;
    private Subset s;

    protected InstancesInContextFilter()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param instances the collection of instances
     * @param bt the model behaviour type to which instances must belong in order to be in the collection
     * @param eventName the name of the event the instance is to have in context
     * @param subscript the subscript of the event when the event is generic - null when the event is non-generic
     * @param s the subset instances are to be in context in regard to or null when the subset is absent
     */
    public InstancesInContextFilter( Collection instances, BehaviourType bt, String eventName, String subscript,
        Subset s )
    {
        super( instances );
        this.bt = bt;
        this.eventName = eventName;
        this.subscript = subscript;
        // Fixed at construction: a null subscript selects the isInContext form for non-generic
        // events, any other value the generic form.
        this.useSubscript = subscript != null;
        this.s = s;
    }

    protected boolean accept( Instance i )
    {
        // The behaviour type is tested first, so isInContext is asked only of instances that have
        // bt; s is passed on even when null.
        if ( i.hasBehaviourType( bt ) ) {
            return useSubscript ? i.isInContext( eventName, subscript, s ) : i.isInContext( eventName, s );
        }
        return false;
    }
}
