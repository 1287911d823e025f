/*
 * Modelling-error exception for failed attribute, behaviour type or event lookups on an object
 * instance. Each constructor picks one of the Messages instance-message builders by the kind of
 * arguments passed, and hands the finished text to the superclass. Some builders are given the
 * instance name, while others get only behaviour type, event or attribute names.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.text.Messages;

public class ObjectInstanceException
    extends ModelScopeModellingErrorException
{
    public ObjectInstanceException()
    {
        super();
    }


    /**
     * Reads i.getName(), so a null instance throws NullPointerException before any message is
     * made.
     */
    public ObjectInstanceException(Instance i)
    {
        super(Messages.makeInstancesMessage001(i.getName()));
    }


    public ObjectInstanceException(Instance i, String behaviourTypeName)
    {
        super(Messages.makeInstancesMessage002(i.getName(), behaviourTypeName));
    }


    public ObjectInstanceException(Instance i, BehaviourType bt)
    {
        super(Messages.makeInstancesMessage003(i.getName(), bt.getName()));
    }


    /**
     * The message is built from the behaviour type name and the attribute name only.
     */
    public ObjectInstanceException(Instance i, BehaviourType bt, String attributeName)
    {
        super(Messages.makeInstancesMessage004(bt.getName(), attributeName));
    }


    /**
     * Reports a type mismatch. It passes both the attribute's declared type name and the requested
     * type name to builder 005.
     */
    public ObjectInstanceException(
        Instance i, BehaviourType bt, Attribute attribute, String attributeTypeName)
    {
        super(Messages.makeInstancesMessage005(
            bt.getName(), attribute.getName(), attribute.getTypeName(), attributeTypeName));
    }


    /**
     * Shares builder 005 with the string form above. The requested type comes from
     * dt.getTypeName(), so both forms give the same text for the same type name.
     */
    public ObjectInstanceException(
        Instance i, BehaviourType bt, Attribute attribute, DataType dt)
    {
        super(Messages.makeInstancesMessage005(
            bt.getName(), attribute.getName(), attribute.getTypeName(), dt.getTypeName()));
    }


    public ObjectInstanceException(Instance i, String attributeName, String attributeTypeName)
    {
        super(Messages.makeInstancesMessage006(i.getName(), attributeName, attributeTypeName));
    }


    /**
     * The array of behaviour type names is passed to builder 007 unchanged.
     */
    public ObjectInstanceException(
        Instance i, String[] behaviourTypeNames, String attributeName, String attributeTypeName)
    {
        super(Messages.makeInstancesMessage007(
            i.getName(), behaviourTypeNames, attributeName, attributeTypeName));
    }


    /**
     * Event-based forms use the event name in place of an instance name.
     */
    public ObjectInstanceException(Instance i, Event e, String attributeName)
    {
        super(Messages.makeInstancesMessage008(e.getName(), attributeName));
    }


    /**
     * Reports that an event attribute was requested under a type name other than its declared one.
     */
    public ObjectInstanceException(
        Instance i, Event e, Attribute attribute, String attributeTypeName)
    {
        super(Messages.makeInstancesMessage009(
            e.getName(), attribute.getName(), attribute.getTypeName(), attributeTypeName));
    }
}
