/*
 * Wraps one EventInstance and gives callback code a guarded view of it. Submission, rollback and
 * every typed attribute read or write first call CallbackPolicy.validate with a policy key, the
 * method name and the wrapped instance. The call reaches the wrapped instance only when that
 * returns true. Event creation is checked the same way, but only after the new instance has been
 * built. Typed getters and setters also build an EventAttributeRequestValidator for the attribute
 * and its expected type name before the policy check. Refused getters return a fixed fallback
 * value and refused setters do nothing, so this code throws no exception on refusal. setEvent must
 * supply the wrapped instance before the other methods are used.
 */
package com.drasatia.modelscope.callbacks;

import com.drasatia.modelscope.instances.EventAttributeRequestValidator;
import com.drasatia.modelscope.instances.EventInstance;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;
import com.drasatia.modelscope.text.Constants;

import java.util.Date;

public class Event
implements Constants {
    //---------------------------------------------------------------------------
    // MEMBERS

    private EventInstance event;
 
    //---------------------------------------------------------------------------
    // PROPERTIES AND MUTATORS

    public void setEvent (EventInstance e) {
        // Other methods read this field without a null check, so it has to be set right after
        // construction, as createEvent does for each event it returns.
        event = e;
    }
    
    //---------------------------------------------------------------------------
    // EVENT SUBMISSION
    //---------------------------------------------------------------------------

    public void submitToModel() {
        // When the EVENT_SUBMIT_TO_MODEL check returns false, the submission is skipped and the
        // caller gets no signal.
        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SUBMIT_TO_MODEL, 
                "submitToModel", 
                event) ) 
            event.submitToModel();
    }

    public void submitToCallback() {
        // Same pattern as submitToModel, but under the EVENT_SUBMIT_TO_CALLBACK key, so the two
        // kinds of submission can be allowed or refused separately.
        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SUBMIT_TO_CALLBACK, 
                "submitToCallback", 
                event) ) 
            event.submitToCallback();
    }

    //---------------------------------------------------------------------------
    // EVENT UNDO
    //---------------------------------------------------------------------------
        
    public void rollback (String error) {
        // Rollback is checked under the EVENT_SUBMIT_TO_MODEL key with "rollback" as the method
        // name, so a policy decision on that key also covers undo. The error text is passed on
        // unchanged.
        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SUBMIT_TO_MODEL, 
                "rollback", 
                event) ) 
            event.rollback(error);
    }
        
    //---------------------------------------------------------------------------
    // LOGGING

    public void log () {
        // Logging bypasses CallbackPolicy and goes straight to the wrapped instance.
        event.log();
    }

    public void log (String prefix) {
        event.log (prefix);
    }

    //---------------------------------------------------------------------------
    // EVENT FACTORY
    //---------------------------------------------------------------------------

    public Event createEvent (String eventDescription) {
        // Uses this event as the base, so createEvent("x") behaves exactly like createEvent("x",
        // this).
        return createEvent (eventDescription, this);
    }

    public Event createEvent (String eventDescription, Event baseEvent) {
        // The new EventInstance is built from the wrapped instance and the base event's own
        // wrapped instance before any policy check. baseEvent must not be null, because its field
        // is read directly.
        EventInstance newEventInstance = event.createEvent(
            eventDescription, baseEvent.event);

        // Unlike the other methods, the policy is checked against the newly created instance, not
        // the one this wrapper holds.
        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_CREATE, 
                "createEvent", 
                newEventInstance) ) {
        
            // Only an approved instance gets a new wrapper, and setEvent fills that wrapper before
            // it is returned.
            Event result = new Event();
            result.setEvent(newEventInstance);
            return result;
        }

        // A refused creation yields null, so callers must test the result before using it.
        return null;
    }

    //---------------------------------------------------------------------------
    // DATA TYPED GETTERS
    //---------------------------------------------------------------------------

    public String getString (String attributeName) {
        // The validator is built only for what its constructor does, and the object is not kept.
        // The expected type name matches the text StringType.getTypeName returns.
        new EventAttributeRequestValidator (event, attributeName, "String");

        // All typed getters share the EVENT_GET key and differ only in the method name they
        // report.
        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_GET, 
                "getString", 
                event) )
            return event.getString(attributeName);
        
        // When the read is refused, the caller gets a new empty string rather than null.
        return new String();
    }

    public Date getDate (String attributeName) {
        new EventAttributeRequestValidator (event, attributeName, "Date");

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_GET, 
                "getDate", 
                event) )
            return event.getDate(attributeName);
        
        // A refused date read returns the current time, not a fixed value, so two refused reads
        // can differ.
        return new Date();
    }

    public int getInteger (String attributeName) {
        new EventAttributeRequestValidator (event, attributeName, "Integer");

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_GET, 
                "getInteger", 
                event) )
            return event.getInteger(attributeName);
        
        // A refused integer read returns 0, which cannot be told apart from a stored 0.
        return 0;
    }

    public int getCurrency (String attributeName) {
        // Currency is checked under its own type name even though, like Integer, it is read as an
        // int.
        new EventAttributeRequestValidator (event, attributeName, "Currency");

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_GET, 
                "getCurrency", 
                event) )
            return event.getCurrency(attributeName);
        
        return 0;
    }

    public boolean getBoolean (String attributeName) {
        new EventAttributeRequestValidator (event, attributeName, "Boolean");

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_GET, 
                "getBoolean", 
                event) )
            return event.getBoolean(attributeName);
        
        // A refused boolean read returns false.
        return false;
    }

    public Instance getInstance (String attributeName) {
        // Reference attributes pass null instead of a value type name; setInstance and
        // setNewInstance do the same.
        new EventAttributeRequestValidator (event, attributeName, null);

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_GET, 
                "getInstance", 
                event) )
            return event.getInstance(attributeName);
        
        // A refused reference read returns DummyBehaviour.getDummy() rather than anything taken
        // from the event.
        return DummyBehaviour.getDummy();
    }

    //---------------------------------------------------------------------------
    // DATA TYPED SETTERS
    //---------------------------------------------------------------------------

    public void setString (String attributeName, String value) {
        // Setters pass true as a fourth validator argument, which no getter does, and then check
        // the EVENT_SET key.
        new EventAttributeRequestValidator (event, attributeName, "String", true);

        // A refused write leaves the event unchanged and returns normally.
        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SET, 
                "setString", 
                event) )
            event.setString(attributeName, value);
    }

    public void setDate (String attributeName, Date value) {
        new EventAttributeRequestValidator (event, attributeName, "Date", true);

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SET, 
                "setDate", 
                event) )
            event.setDate(attributeName, value);
    }

    public void setInteger (String attributeName, int value) {
        new EventAttributeRequestValidator (event, attributeName, "Integer", true);

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SET, 
                "setInteger", 
                event) )
            event.setInteger(attributeName, value);
    }

    public void setCurrency (String attributeName, int value) {
        new EventAttributeRequestValidator (event, attributeName, "Currency", true);

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SET, 
                "setCurrency", 
                event) )
            event.setCurrency(attributeName, value);
    }

    public void setBoolean (String attributeName, boolean value) {
        new EventAttributeRequestValidator (event, attributeName, "Boolean", true);

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SET, 
                "setBoolean", 
                event) )
            event.setBoolean(attributeName, value);
    }

    public void setInstance (String attributeName, Instance value) {
        new EventAttributeRequestValidator (event, attributeName, null, true);

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SET, 
                "setInstance", 
                event) )
            event.setInstance(attributeName, value);
    }

    /**
     * Passes an object type name, not an Instance, to the wrapped event's setNewInstance. It is
     * validated like setInstance, with a null type name.
     */
    public void setNewInstance (String attributeName, String objectTypeName) {
        new EventAttributeRequestValidator (event, attributeName, null, true);

        if ( CallbackPolicy.validate(
                CallbackPolicy.EVENT_SET, 
                "setNewInstance", 
                event) )
            event.setNewInstance(attributeName, objectTypeName);
    }

    //---------------------------------------------------------------------------
    // META-DATA
    //---------------------------------------------------------------------------

    public String getEventType() {
        // The event type is the wrapped instance's name, read with no policy check.
        return event.getName();
    }
}
