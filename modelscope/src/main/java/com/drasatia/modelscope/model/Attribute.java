package com.drasatia.modelscope.model;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.PrepresentationEvent;
import com.drasatia.modelscope.model.callbacks.AttributeCallback;
import com.drasatia.modelscope.model.callbacks.BehaviourAttributeCallback;
import com.drasatia.modelscope.model.callbacks.EventReferenceAttributeCallback;
import com.drasatia.modelscope.model.callbacks.EventValueAttributeCallback;

/**
 * Represents an attribute on a reference type encompassing both behaviour and event attributes.
 */
public abstract class Attribute {

    // Datatype name of attribute
    protected String typeName;

    // The publicly readable name of the attribute
    protected String name;

    // If true, this attribute is visible in the application layer
    protected boolean isVisible;

    // If true, the attribute's value depends on an invoked callback
    protected boolean requiresCallback;

    // The attribute's source location
    protected String sourceLocation;

    // Callback used by invokeCallback
    protected AttributeCallback callback;

    /**
     * Fields are left unset here; subclasses are expected to fill them.
     */
    protected Attribute() {}

    /**
     * @return the type name of the attribute
     */
    public String getTypeName() { return typeName; }

    /**
     * @return the name as perceivable in the application layer
     */
    public String getName() { return name; }

    /**
     * @return true if the attribute is visible in the application layer
     */
    public boolean isVisible() { return isVisible; }

    /**
     * @return true if the attribute's value is dependent on an invoked callback
     */
    public boolean requiresCallback() { return requiresCallback; }

    /**
     * @return the attribute's source location, as a string
     */
    public String getSourceLocation() {
        return sourceLocation;
    }

    /**
     * Casts the stored callback to BehaviourAttributeCallback, so a ClassCastException follows if
     * another callback kind was set. A null callback makes the call throw NullPointerException.
     */
    public DataType invokeCallback(Instance object) {
        BehaviourAttributeCallback callback = ((BehaviourAttributeCallback) this.callback);
        return callback.invoke(object);
    }

    /**
     * Overload for event value cells; the stored callback must be an EventValueAttributeCallback
     * or the cast throws. The callback fills the given cell rather than returning a value.
     */
    public void invokeCallback(PrepresentationEvent event, EventValueAttributeWrapper cell, Instance object) {
        EventValueAttributeCallback callback = ((EventValueAttributeCallback) this.callback);
        callback.invoke(event, cell, object);

    }

    /**
     * Overload for event reference list cells; the stored callback must be an
     * EventReferenceAttributeCallback, otherwise the cast throws ClassCastException.
     */
    public void invokeCallback(PrepresentationEvent event, EventReferenceListAttributeWrapper cell, Instance object) {
        EventReferenceAttributeCallback callback = ((EventReferenceAttributeCallback) this.callback);
        callback.invoke(event, cell, object);
    }

    /**
     * Subclasses decide whether the given attribute and value may be assigned to this attribute.
     */
    public abstract boolean canAssignFrom(Attribute attribute, DataType dataObject);
}
