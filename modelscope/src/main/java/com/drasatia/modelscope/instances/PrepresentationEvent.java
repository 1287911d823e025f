/*
 * Event instance built from a trigger for one object. It fills every event attribute with a value
 * taken from that object or its context, runs the attribute callbacks, and then serves the filled
 * values read-only. The trigger's own reference attribute points straight at the object. Other
 * reference attributes get a list of candidate instances from InstanceSpace, marked with the
 * object's current reference. Value attributes start from the object's current value when it has
 * exactly one, and from a fresh default otherwise. Typed getters read these values. All setters,
 * createEvent, submitToModel, submitToCallback and rollback throw
 * EventCallbackIllegalOperationException.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ReferenceTypeList;
import com.drasatia.modelscope.datatypes.StringType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.exceptions.ModelScopeException;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.EventAttributeWrapper;
import com.drasatia.modelscope.model.EventReferenceAttributeWrapper;
import com.drasatia.modelscope.model.EventReferenceListAttributeWrapper;
import com.drasatia.modelscope.model.EventValueAttributeWrapper;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.Date;
import java.util.HashMap;

public class PrepresentationEvent
    implements EventInstance, Constants
{
    private Event event;
    /**
     * The cast assumes the trigger names a reference attribute of the event.
     */
    private ReferenceAttribute triggerAttribute;
    private Instance object;
    /**
     * Maps each Attribute object, not its name, to its EventAttributeWrapper.
     */
    private HashMap attributes;
    /**
     * Passed to InstanceSpace to narrow the candidate instances for reference-list attributes.
     */
    private Subset subset;

    private PrepresentationEvent(){}

    public PrepresentationEvent(Trigger trigger, Instance object, Subset subset)
    {
        this.event = Event.getEvent(trigger.getEventName());
        String triggerAttributeName = trigger.getAttributeName();

        this.triggerAttribute =
            (ReferenceAttribute)this.event.getAttribute(triggerAttributeName);
        this.object = object;
        this.subset = subset;

        // Must run last, because it reads event, triggerAttribute, object and subset.
        initializeAttributes();
    }

    public String getName()
    {
        return this.event.getName();
    }

    public String getSubscript()
    {
        return this.triggerAttribute.getName();
    }

    /**
     * Checks that the attribute exists and that its declared type name equals the one requested
     * before looking up the map. For example, asking for "Integer" on a String attribute throws
     * the mismatch form of ObjectInstanceException.
     */
    public EventAttributeWrapper getAttributeWrapper(
        String attributeName, String attributeTypeName)
    {
        Attribute attr = this.event.getAttribute(attributeName);

        if( attr == null )
            throw new ObjectInstanceException(this.object, this.event, attributeName);

        if( !attr.getTypeName().equals(attributeTypeName) )
            throw new ObjectInstanceException(this.object, this.event, attr, attributeTypeName);

        return (EventAttributeWrapper)this.attributes.get(attr);
    }

    public DataType getAttribute(String attributeName, String attributeTypeName)
    {
        EventAttributeWrapper wrapper = getAttributeWrapper(attributeName, attributeTypeName);
        return wrapper.getValue();
    }

    private EventAttributeWrapper makeReferenceAttributeWrapper(String name, String typeName)
    {
        // The trigger attribute always refers to the object this event was built for.
        return new EventReferenceAttributeWrapper(name, typeName, new ReferenceType(typeName,this.object));
    }

    private EventAttributeWrapper makeReferenceListAttributeWrapper(
        String attributeName, String typeName)
    {
        ReferenceTypeList rtl = new ReferenceTypeList(typeName);

        // Stays null unless the object has a unique reference attribute of this name that can be
        // read.
        Instance currentValue = null;

        if (this.object.hasUniqueReferenceAttribute(attributeName))
        {
            try
            {
                currentValue =((ReferenceType)this.object.getAttribute(attributeName, typeName)).getObject();
            }
            catch ( Exception e ) { /* ignore */ }
        }

        BehaviourType bt = BehaviourType.getBehaviourType(typeName);

        // Candidates are found by behaviour type, event name, attribute name and subset.
        Instance[] candidates = InstanceSpace.getInstancesInContext(
            bt, this.event.getName(), attributeName, this.subset);

        int tag = -1;
        // Each candidate is wrapped as a ReferenceType of the attribute's type and added to the
        // list.
        for ( int j = 0; j < candidates.length; j++)
        {
            rtl.add(new ReferenceType(typeName, candidates[j]));
        }

        EventReferenceListAttributeWrapper result =
            new EventReferenceListAttributeWrapper(attributeName, typeName, rtl);

        // Receives the current reference, or null when none was found. getInstance later reads
        // this tag through isTagged and getTagID.
        result.tag(currentValue);

        return result;
    }

    private EventValueAttributeWrapper makeValueAttributeWrapper(
        String name, String typeName)
    {
        // Starts from a default value of the named type from the factory.
        ValueType vt = ValueTypeFactory.newInstance(typeName);

        // The object's value replaces the default only when the object holds exactly one attribute
        // with this name and type. Read failures keep the default.
        if ( this.object.hasUniqueAttribute(name,typeName))
        {
            try
            {
                vt = (ValueType)this.object.getAttribute(name,typeName);
            }
            catch ( Exception e ){ /* do nothing */}
        }

        return new EventValueAttributeWrapper(name,typeName,vt);
    }

    private void initializeAttributes()
    {
        // The first pass builds every wrapper before any callback runs. A callback that reads
        // another attribute through this event then finds its wrapper already in place.
        Attribute[] attrs = this.event.getAttributes();
        this.attributes = new HashMap(attrs.length);

        int i;
        for ( i = 0; i < attrs.length; i++ )
        {
            Attribute attribute = attrs[i];

            String name = attribute.getName();
            String typeName = attribute.getTypeName();
            EventAttributeWrapper wrapper;

            if ( attribute instanceof ReferenceAttribute )
            {
                // This is an identity check. Only the trigger's own attribute object gets a single
                // reference. Any other reference attribute, even of the same type, gets a
                // candidate list.
                if ( attribute == this.triggerAttribute )
                {
                    wrapper = makeReferenceAttributeWrapper(name,typeName);
                }
                else
                {
                    wrapper = makeReferenceListAttributeWrapper(name,typeName);
                }
            }
            else // It's a ValueAttribute
            {
                wrapper = makeValueAttributeWrapper(name,typeName);
            }

            this.attributes.put( attribute, wrapper);
        }

        for (i = 0; i < attrs.length; i++)
        {
            Attribute attribute = attrs[i];

            try
            {
                // The trigger's plain reference wrapper matches neither branch below, so it gets
                // no callback.
                if ( attribute.requiresCallback() )
                {
                    Object o = this.attributes.get(attribute);
                    if ( o instanceof EventReferenceListAttributeWrapper )
                    {
                        attribute.invokeCallback(this, (EventReferenceListAttributeWrapper)o, this.object);
                    }
                    else if (o instanceof EventValueAttributeWrapper)
                    {
                        attribute.invokeCallback(this, (EventValueAttributeWrapper)o, this.object);
                    }
                }
            }
            catch (ModelScopeException mse)
            {
                throw mse;
            }
            catch (Exception e)
            {
                reportEventCallbackIllegalOperationException("reference attribute: " + attribute.getName());
            }
        }
    }

    /**
     * Always throws, so no caller gets past this call.
     */
    private void reportEventCallbackIllegalOperationException(String reason)
    {
        throw new EventCallbackIllegalOperationException(this.event.getName(), reason);
    }

    /**
     * Submitting, calling back and rolling back are refused on this event type.
     */
    public void submitToModel()
    {
        reportEventCallbackIllegalOperationException("submit to model");
    }

    public void submitToCallback()
    {
        reportEventCallbackIllegalOperationException("submit to callback");
    }

    public void rollback(String message)
    {
        reportEventCallbackIllegalOperationException("rollback");
    }

    public void log()
    {
        log("");
    }

    public void log(String prefix)
    {
        // The log line is built by the event from the filled attribute map.
        Logger.printEventLogln(prefix + this.event.getLogLine(this.attributes));
    }

    public EventInstance createEvent(String eventName)
    {
        reportEventCallbackIllegalOperationException("create event");
        // Java's flow analysis cannot tell that the helper always throws, so a return is still
        // required.
        return null;  // NEVER REACHED
    }

    public EventInstance createEvent(String eventName, EventInstance event)
    {
        reportEventCallbackIllegalOperationException("create event");
        return null;  // NEVER REACHED
    }

    /**
     * Only logs the problem. Each caller throws afterwards.
     */
    private void reportAttributeError(String attributeName, String dataTypeName)
    {
        Logger.println(Messages.makeCallbackMessage007(
            attributeName, dataTypeName, this.event.getName()));
    }

    /**
     * Any failure, whether an unknown name, a type mismatch or a cast error, is logged and then
     * rethrown as EventCallbackIllegalOperationException with the call text. For example,
     * getString("x") on an Integer attribute reports getString("x").
     */
    public String getString(String attributeName)
    {
        try
        {
            return ((StringType)getAttribute(attributeName,"String")).toString();
        }
        catch( Exception e )
        {
            reportAttributeError(attributeName, "String");

            throw new EventCallbackIllegalOperationException(
                this.event.getName(), "getString(\"" + attributeName + "\")");
        }
    }

    public Date getDate(String attributeName)
    {
        try
        {
            return ((DateType)getAttribute(attributeName,"Date")).toDate();
        }
        catch( Exception e )
        {
            reportAttributeError(attributeName, "Date");

            throw new EventCallbackIllegalOperationException(
                this.event.getName(), "getDate(\"" + attributeName + "\")");
        }
    }

    public int getInteger(String attributeName)
    {
        try
        {
            return ((IntegerType)getAttribute(attributeName,"Integer")).toInteger();
        }
        catch( Exception e )
        {
            reportAttributeError(attributeName, "Integer");

            throw new EventCallbackIllegalOperationException(
                this.event.getName(), "getInteger(\"" + attributeName + "\")");
        }
    }

    /**
     * Currency values are returned as int through toInteger.
     */
    public int getCurrency(String attributeName)
    {
        try
        {
            return ((CurrencyType)getAttribute(attributeName,"Currency")).toInteger();
        }
        catch( Exception e )
        {
            reportAttributeError(attributeName, "Currency");

            throw new EventCallbackIllegalOperationException(
                this.event.getName(), "getCurrency(\"" + attributeName + "\")");
        }
    }

    public boolean getBoolean(String attributeName)
    {
        try
        {
            return ((BooleanType)getAttribute(attributeName,"Boolean")).toBoolean();
        }
        catch( Exception e )
        {
            reportAttributeError(attributeName, "Boolean");

            throw new EventCallbackIllegalOperationException(
                this.event.getName(), "getBoolean(\"" + attributeName + "\")");
        }
    }

    public com.drasatia.modelscope.callbacks.Instance getInstance(String attributeName)
    {
        try
        {
            // The type name is taken from the event's own declaration, so the type check in
            // getAttributeWrapper passes for any existing attribute. An unknown name fails here
            // and lands in the catch.
            String typeName = this.event.getAttribute(attributeName).getTypeName();
            EventAttributeWrapper wrapper = getAttributeWrapper(attributeName, typeName);
            Instance obj;

            // The trigger attribute yields the event's object. A list attribute yields the tagged
            // instance looked up by ID, or null when nothing is tagged. A value attribute's
            // wrapper fails the cast and lands in the catch.
            if( wrapper instanceof EventReferenceAttributeWrapper )
            {
                obj = ((ReferenceType)((EventReferenceAttributeWrapper)wrapper).getValue()).getObject();
            }
            else
            {
                EventReferenceListAttributeWrapper listWrapper = (EventReferenceListAttributeWrapper)wrapper;

                if( listWrapper.isTagged() )
                {
                    obj = InstanceSpace.getObjectInstance(listWrapper.getTagID());
                }
                else
                {
                    obj = null;
                }
            }

            // The result is wrapped in a callbacks Behaviour even when obj is null.
            Behaviour b = new Behaviour();
            b.setObject(obj);

            return b;
        }
        catch (Exception e)
        {
            reportAttributeError(attributeName, "Instance");

            throw new EventCallbackIllegalOperationException(
                this.event.getName(), "getInstance(\"" + attributeName + "\")");
        }
    }

    /**
     * Every setter throws, so callbacks cannot change this event's attributes.
     */
    public void setString(String attributeName, String value)
    {
        throw new EventCallbackIllegalOperationException(
            this.event.getName(), "setString(\"" + attributeName + "\")");
    }

    public void setDate(String attributeName, Date value)
    {
        throw new EventCallbackIllegalOperationException(
            this.event.getName(), "setDate(\"" + attributeName + "\")");
    }

    public void setInteger(String attributeName, int value)
    {
        throw new EventCallbackIllegalOperationException(
            this.event.getName(), "setInteger(\"" + attributeName + "\")");
    }

    public void setCurrency(String attributeName, int value)
    {
        throw new EventCallbackIllegalOperationException(
            this.event.getName(), "setCurrency(\"" + attributeName + "\")");
    }

    public void setBoolean(String attributeName, boolean value)
    {
        throw new EventCallbackIllegalOperationException(
            this.event.getName(), "setBoolean(\"" + attributeName + "\")");
    }

    public void setInstance(String attributeName, com.drasatia.modelscope.callbacks.Instance value)
    {
        throw new EventCallbackIllegalOperationException(
            this.event.getName(), "setInstance(\"" + attributeName + "\")");
    }

    /**
     * Creating a new instance for an attribute is refused in the same way as the setters.
     */
    public void setNewInstance(String attributeName, String objectTypeName)
    {
        throw new EventCallbackIllegalOperationException(
            this.event.getName(), "setNewInstance(\"" + attributeName + "\")");
    }
}
