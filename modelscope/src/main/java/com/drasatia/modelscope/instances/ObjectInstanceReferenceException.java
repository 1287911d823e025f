/*
 * Modelling-error exception for reference attributes of an object instance. It reuses the
 * instance-message builders, passing a fixed type label where a type name would go.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.text.Messages;

public class ObjectInstanceReferenceException
    extends ModelScopeModellingErrorException
{
    public ObjectInstanceReferenceException()
    {
        super();
    }


    public ObjectInstanceReferenceException(Instance i)
    {
        super(Messages.makeInstancesMessage001(i.getName()));
    }


    public ObjectInstanceReferenceException(Instance i, String attributeName)
    {
        // Reference attributes have no value type name, so the literal "(reference type)" fills
        // that slot of builder 006.
        super(Messages.makeInstancesMessage006(i.getName(), attributeName, "(reference type)"));
    }


    public ObjectInstanceReferenceException(
        Instance i, String[] behaviourTypeNames, String attributeName)
    {
        super(Messages.makeInstancesMessage007(
            i.getName(), behaviourTypeNames, attributeName, "(reference type)"));
    }


    public ObjectInstanceReferenceException(Instance i, BehaviourType bt)
    {
        // Only this constructor uses builder 010, with the instance name and behaviour type name.
        super(Messages.makeInstancesMessage010(i.getName(), bt.getName()));
    }
}
