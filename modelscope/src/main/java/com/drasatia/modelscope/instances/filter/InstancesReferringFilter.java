package com.drasatia.modelscope.instances.filter;

import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.instances.Instance;

import java.util.Collection;

/**
 * Filters instances of the collection to allow only those that have a reference attribute with a given value.
 */
public class InstancesReferringFilter extends InstancesFilter
{
    private String behaviourTypeName;
    private String attributeName;
    private Instance value;

    protected InstancesReferringFilter()
    {
    }

    /**
     * Creates a new instance.
     *
     * @param instances the collection of instances
     * @param behaviourTypeName model behaviour type name identifying the behaviour whose attribute value is an instance
     * @param attributeName name of the attribute containing an instance the reference to which must exist in those
     * instances
     * @param i instance required to be referenced in order to keep an instance in the collection
     */
    public InstancesReferringFilter( Collection instances, String behaviourTypeName, String attributeName, Instance i )
    {
        super( instances );
        this.behaviourTypeName = behaviourTypeName;
        this.attributeName = attributeName;
        this.value = i;
    }

    protected boolean accept( Instance i ) {
        try {
            // Identity (==) comparison, not equals(). Any failure, such as a missing attribute or
            // one that is not a ReferenceType, rejects the instance instead of aborting filter().
            // A null value accepts instances whose reference is null.
            return ( (ReferenceType)i.getReferenceAttribute( behaviourTypeName, attributeName ) ).getObject() == value;
        } catch ( Exception e ) {
            return false;
        }
    }
}
