package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.InvalidReferenceTypeException;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.StringType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.MetadataUnknownTypeException;
import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.model.ValueAttribute;
import com.drasatia.modelscope.model.callbacks.EventHandlingCallback;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
* Manages event instances during the invocation of <code>submitToModel()</code>.  This
* is a lifecycle class used to implement the <code>Event</code> interface.
*/
public class SubmitToModelEvent implements EventInstance, Constants {

	/** Status code indicating the event has been created */
	private static final int CREATED               = 0;

	/** Status code indicating that the event has been submitted to its callback handler */
	private static final int SUBMITTED_TO_CALLBACK = 1;

	/** Status code indicating that the event has been submitted to the model */
	private static final int SUBMITTED_TO_MODEL    = 2;
    
    /** A bundle of attributes for the event */
	private HashMap attributes = new HashMap();

	/** The event being represented by this instance  */
	private Event event;

	/** Whether this event has been submitted to its callback handler or to the model */
	private int status;
    
    
	/** Default constructor may not be used */
    private SubmitToModelEvent() {
    	status = CREATED;
    }

    /**
     *  Whether submitToModel() may still be invoked on this instance.
     *  When event submit nesting is enforced, submitToModel() may be invoked
     *  only once, and not after submitToCallback() has terminated.
     */
    private boolean maySubmitToModel = true;

	/**
	* Creates an event instance.
	*/
	public SubmitToModelEvent(Event event, HashMap formAttributes) {
		this.status     = CREATED;
		this.event      = event;
		convertAttributes(formAttributes);
	}

	/**
	* Creates an event instance for calling createEvent().
	*/
	public SubmitToModelEvent(Event event, SubmitToModelEvent originator) {
		this.status     = CREATED;
		this.event      = event;
		convertAttributes(originator);
	}

	/**
	* Submits this event instance to the model through the model facade.
	*/
	public void submitToModel() {
		// A second call on an instance already submitted to the model is rejected whatever the
		// nesting setting.
		if (status == SUBMITTED_TO_MODEL) {
			throw new EventCallbackIllegalOperationException(event.getName(), "nested call to submitToModel()");
		}
		// When nesting is enforced, this flag is cleared both by a first call and by the end of
		// submitToCallback, so at most one call is allowed and only from within the callback.
		if (ParameterManager.eventSubmitNestingEnforced() && !maySubmitToModel) {
			throw new EventCallbackIllegalOperationException(event.getName(),
					"call to submitToModel() after submitToCallback() has terminated");
		}
		// The flag is cleared before the facade call, so a re-entrant call during that submission
		// is also refused.
		maySubmitToModel = false;
		ModelFacade.submitToModel(this);
	}

	/**
	* Submits an event instance to the model engine.
	* @param checker The object to use to check post-state
	*/
	public void submitToModel(PostStateChecker checker) {
		ArrayList participants = new ArrayList();
		HashMap triggers = new HashMap();
        // Seed references are replaced with fresh instances before the participants are collected.
        // Any seed still found in the loop is rejected.
        convertSeedReferences();
        ReferenceAttribute[] atts = event.getReferenceAttributes();
		
		// Construct the participants table and triggers - i.e. bundle up the event
		for (int i=0; i<atts.length; i++) {
			ReferenceAttribute currentAttribute = atts[i];
            // Every reference attribute must be present and non-null. A missing attribute and a
            // null reference give the same message.
            if (!attributes.containsKey(currentAttribute))
                throw new EventSubmissionException(
                    Messages.makeSubmitMessage001(event.getName(),currentAttribute.getName()));
            ReferenceType value = (ReferenceType)attributes.get(currentAttribute);
            if (value.isNullReference())
                throw new EventSubmissionException(
                    Messages.makeSubmitMessage001(event.getName(),currentAttribute.getName()));
            Instance object = value.getObject();
            if (object instanceof ObjectSeed) 
                throw new EventSubmissionException(
                    Messages.makeSubmitMessage002(event.getName(),currentAttribute.getName(),"seed"));
            // One object may fill only one reference attribute of an event. The attribute that
            // already holds it is looked up from its trigger to name both attributes in the error.
            if (participants.contains(object)) {
				String otherAttribute = ((Trigger)triggers.get(object)).getAttributeName();
				throw new EventSubmissionException(
					Messages.makeInstancesMessage014(object.getName(),event.getName(),currentAttribute.getName(),otherAttribute));
            }
			participants.add(object);
			triggers.put(object,new Trigger(event.getName(),currentAttribute.getName()));
		}

        // Catch subtle duplication of reference attributes
		if (participants.size() != atts.length) {
			throw new EventSubmissionException(Messages.makeSubmitMessage005(event.getName()));
        }

        // Save current status
        boolean ptc = status == SUBMITTED_TO_CALLBACK;
    	// ptc must be read before this assignment overwrites the status; it records whether this
    	// submission is nested inside this instance's own callback.
    	status = SUBMITTED_TO_MODEL;

		// First, check the context of all affected instances before performing actions
		for (int i=0; i<participants.size(); i++) {
			ObjectInstance this_participant = (ObjectInstance)(participants.get(i));
			this_participant.checkContext((Trigger)triggers.get(this_participant));  // throws exception
		}
		
		// Second, add participants not yet in the instance space.
		for (int i=0; i<participants.size(); i++) {
			ObjectInstance this_participant = (ObjectInstance)(participants.get(i));
			if (!InstanceSpace.contains(this_participant)) {
                InstanceSpace.addInstance(this_participant);
            }
		}
		
		// Third, save old state of all affected instances
		for (int i=0; i<participants.size(); i++) {
			ObjectInstance this_participant = (ObjectInstance)(participants.get(i));
			this_participant.saveOldState();
		}
		
		// Fourth, effect events and update all instances, one at a time
		// This is a two-phase update.  The first phase sets state and behaviour of all
		// affected instances to the new state and behaviour.
		for (int i=0; i<participants.size(); i++) {
			ObjectInstance this_participant = (ObjectInstance)(participants.get(i));
			this_participant.effectEvent(this,(Trigger)triggers.get(this_participant));
		}
        
        // The checker must know the current event before the update phase, which passes it to
        // every participant.
        checker.setCurrentEvent(this);

        // The second phase updates the state of each participant, in participant order.
		for (int i=0; i<participants.size(); i++) {
			ObjectInstance this_participant = (ObjectInstance)(participants.get(i));
			this_participant.updateState((Trigger)triggers.get(this_participant), checker);
		}

        // When post-states are checked on quiescence, the actual state is always recorded here.
        // Otherwise it is skipped for a submission made from inside this instance's callback,
        // because submitToCallback records it once the callback returns.
        if (ParameterManager.checkPostStatesOnQuiescence()) {
            checker.setActualState();
        } else {
            if (!ptc) {
                checker.setActualState();
            }
        }

	}
    
    /**
     * Tests whether this instance is currently being submitted to the model.
     */
    public boolean isInProgress() {
        return this.status == SUBMITTED_TO_MODEL;
    }

	/**
	* Submits this event instance to its callback handler through the model facade.
	*/
	public void submitToCallback() {
		if (status != CREATED) {
			throw new EventCallbackNestingException(event.getName());
		}
		ModelFacade.submitToCallback(this);
	}

	/**
	* Submits an event to its callback handler.
	* @param checker The object to use to check post-state
	*/
	public void submitToCallback(PostStateChecker checker) {
		// The callback is accepted only from CREATED, so an instance goes to its callback at most
		// once and never after a model submission.
		if (status != CREATED) {
			throw new EventCallbackNestingException(event.getName());
        }

		EventHandlingCallback callback = event.getCallback();
		
		if (callback==null)
			// The event has no callback handler
			throw new EventSubmissionException(Messages.makeCallbackMessage016(event.getName()));

		// Seeds are materialised before the callback runs, so the callback sees real instances in
		// its reference attributes.
		convertSeedReferences();
		// The status is set before invoking the callback, which lets submitToModel detect that it
		// is being called from inside this callback.
		status = SUBMITTED_TO_CALLBACK;
		callback.invoke(this);

        // This runs only after the callback returns, so the recorded state includes everything the
        // callback submitted.
        if (!ParameterManager.checkPostStatesOnQuiescence()) {
            checker.setCurrentEvent(this);
            checker.setActualState();
        }
        
        // Once the callback has finished, a later submitToModel on this instance is refused when
        // nesting is enforced.
        if (ParameterManager.eventSubmitNestingEnforced()) {
            maySubmitToModel = false;
        }
	}

	/**
	* Indicates to the model that the current event instance has failed and
	* must be rolled back.
	* @param bookmark An explanation why the event has to be rolled back
	*/
	public void rollback(String bookmark) {
    	// Rollback works only by throwing. Callers are expected to let the exception unwind the
    	// current submission.
    	throw (new EventRollbackException(event.getName(),bookmark));
	}


    /** Accessor for the event associated with this event instance */
	public Event getEvent() { return event; }

    /** Accessor for the name of the event associated with this event instance */
	public String getName() { return event.getName(); }

	/**
	* Quantifies another event, for which the current event is the originator.  This
	* is equivalent to invoking createEvent(name,this).
	* @param name The name of the event being quantified
	*/
	public EventInstance createEvent(String name) {
		return createEvent(name,this);
	}

	/**
	* Quantifies another event, for which an originator is specified.
	* @param name The name of the event being quantified
	* @param originator The instance of the originator for that event
	*/
	public EventInstance createEvent(String name, EventInstance originator) {
    	// This local variable hides the field, so the new instance is built for the named event,
    	// not for this one.
    	Event event = Event.getEvent(name);
    	if (event==null)
			throw new MetadataUnknownTypeException("Event",name,"callback for event '"+getName()+"'");
        try {
            // The originator must be a SubmitToModelEvent. A failing cast, like any failure while
            // copying attributes, is reported as an illegal createEvent call.
            return new SubmitToModelEvent(event,(SubmitToModelEvent)originator);
        } catch (Exception e) {
			throw new EventCallbackIllegalOperationException(name,"call to createEvent() in pre-presentation");
        }
	}
	

	/**
	* Retrieves a list of attributes on the event for the event being submitted.
	* @return An array of attributes
	*/
	public Attribute[] getAttributes() {
        // The order follows the HashMap's iteration order, not the event's declared attribute
        // order.
        Attribute[] a = new Attribute[attributes.size()];
        attributes.keySet().toArray(a);
		return a;
	}

	/**
	* Looks up an attribute on the event instance being submitted.
    * @param a An attribute
    * @return The value of the attribute on the event instance
	*/
	public DataType getAttribute(Attribute a) {
        return (DataType) attributes.get(a);
	}
	
	/**
	* Looks for a named attribute on the event instance being submitted.
	* @param name The name of the attribute being sought
	* @return The value of the named attribute on the event instance; null if not found
	*/
	private DataType getAttribute(String name) {
		// This is a linear scan by name. It returns null for a name with no value, and the typed
		// getters then fail.
		Attribute[] as = getAttributes();
		for (int i=0; i<as.length; i++) {
			Attribute a = as[i];
			if (a.getName().equals(name)) 
                return (DataType) attributes.get(a);
		}
        return null;
	}

	/**
	* Looks for a named attribute on the event.
	* @param name The name of the attribute being sought
	* @return The named attribute; null if not found
	*/
	private Attribute getAttributeNamed(String name) {
	    return event.getAttribute(name);
	}

	/**
	* Logs that an attribute could not be read as the given type.
	* Required when getX(String) is used on an attribute with an incompatible type.
	*/
	private void reportAttributeError(String name, String type) {
		Logger.println(Messages.makeCallbackMessage007(name,type,event.getName()));
    }

	/**
	* Retrieves the value of a string attribute on the event instance being submitted.
	* @param name The name of the attribute as specified in the form name="..."
	* @return The value of the named attribute on the event instance
	*/
	public String getString(String name) {
		// Every failure here, including an unknown name or a value of another type, is logged and
		// then rethrown as an illegal operation for this event.
		try {
			return ((StringType)getAttribute(name)).toString();
		} catch (Exception e) {
			reportAttributeError(name,"String");
			throw new EventCallbackIllegalOperationException(event.getName(),"getString(\""+name+"\")");
		}
	}

	/**
	* Retrieves the value of a date attribute on the event instance being submitted.
	* @param name The name of the attribute as specified in the form name="..."
	* @return The value of the named attribute on the event instance
	*/
	public Date getDate(String name) {
		try {
			return ((DateType)getAttribute(name)).toDate();
		} catch (Exception e) {
			reportAttributeError(name,"Date");
			throw new EventCallbackIllegalOperationException(event.getName(),"getDate(\""+name+"\")");
		}
	}

	/**
	* Retrieves the value of an integer attribute on the event instance being submitted.
	* If the attributes has been left blank by the submitter, that is not an
	* error
	* @param name The name of the attribute as specified in the form name="..."
	* @return The value of the named attribute on the event instance
	*/
	public int getInteger(String name) {
		try {
			return ((IntegerType)getAttribute(name)).toInteger();
		} catch (Exception e) {
			reportAttributeError(name,"Integer");
			throw new EventCallbackIllegalOperationException(event.getName(),"getInteger(\""+name+"\")");
		}
	}

	/**
	* Retrieves the value of a currency attribute on the event instance being submitted.
	* If the attributes has been left blank by the submitter, that is not an
	* error
	* @param name The name of the attribute as specified in the form name="..."
	* @return The value of the named attribute on the event instance
	*/
	public int getCurrency(String name) {
		try {
			return ((CurrencyType)getAttribute(name)).toInteger();
		} catch (Exception e) {
			reportAttributeError(name,"Currency");
			throw new EventCallbackIllegalOperationException(event.getName(),"getCurrency(\""+name+"\")");
		}
	}

	/**
	* Retrieves the value of a boolean attribute on the event instance being submitted.
	* If the attributes has been left blank by the submitter, that is not an
	* error
	* @param name The name of the attribute as specified in the form name="..."
	* @return The value of the named attribute on the event instance
	*/
	public boolean getBoolean(String name) {
		try {
			return ((BooleanType)getAttribute(name)).toBoolean();
		} catch (Exception e) {
			reportAttributeError(name,"Boolean");
			throw new EventCallbackIllegalOperationException(event.getName(),"getBoolean(\""+name+"\")");
		}
	}

	/**
	* Retrieves the value of an instance attribute on the event instance being submitted.
	* @param name The name of the attribute as specified in the form name="..."
	* @return The value of the named attribute on the event instance
	*/
	public com.drasatia.modelscope.callbacks.Instance getInstance(String name) {
		try {
			// A new wrapper is made on each call, so two calls for one attribute return distinct
			// Behaviour objects around the same instance.
			Behaviour instance = new Behaviour();
			instance.setObject(((ReferenceType)getAttribute(name)).getObject());
			return instance;
		} catch (Exception e) {
			reportAttributeError(name,"Instance");
			throw new EventCallbackIllegalOperationException(event.getName(),"getInstance(\""+name+"\")");
		}
	}
	

	/**
	* Sets the value for an atributes on the event instance to the specified value.
    * @param a An attribute
	* @param v A value for the attribute
    */
	private void setValueAttribute(Attribute a, ValueType v) {
		// The put call alone would replace an existing value. The explicit remove keeps the
		// behaviour for an existing key unchanged.
		if (attributes.containsKey(a)) {
			attributes.remove(a);
		}
		attributes.put(a, v);
	}

	/**
	* Sets the value for a value attribute on the event instance to the specified value.
	* @param name A name for the attribute
	* @param v A value for that attribute
    */
	private void setAttribute(String name, ValueType v) {
        Attribute a = getAttributeNamed(name);
        // Only attributes declared on the event may be set. The error text rebuilds the call with
        // its type name and value.
        if (a==null) {
            throw new EventCallbackIllegalOperationException(
            		event.getName(),"set"+v.getTypeName()+"(\""+name+"\"\""+v.toString()+"\")");
        }
        setValueAttribute(a, v);
    }

    /**
     * Sets the value of a string attribute of an event.
     * @param name The name of the string attribute
     * @param v The string value to assign to the attribute
     */
	public void setString(String name, String v) {
        setAttribute(name, new StringType(v));
    }
	
    /**
	* Sets the value of a date attribute of an event.
	* @param name The name of the date attribute
	* @param v The date value to assign to the attribute
    */
	public void setDate(String name, Date v) {
        setAttribute(name, new DateType(v));
    }

    /**
	* Sets the value of an integer attribute of an event.
	* @param name The name of the integer attribute
	* @param v The integer value to assign to the attribute
    */
	public void setInteger(String name, int v) {
        setAttribute(name, new IntegerType(v));
    }

    /**
	* Sets the value of a currency attribute of an event.
	* @param name The name of the currency attribute
	* @param v The currency value to assign to the attribute
    */
	public void setCurrency(String name, int v) {
        setAttribute(name, new CurrencyType(v));
    }

    /**
	* Sets the value of a boolean attribute of an event.
	* @param name The name of the boolean attribute
	* @param v The boolean value to assign to the attribute
    */
	public void setBoolean(String name, boolean v) {
        setAttribute(name, new BooleanType(v));
    }

	/**
	* Sets an instance attribute of an event.
	* @param name The name of the instance attribute
	* @param instance The new (or pre-existing) instance to assign to the attribute
    */
	public void setInstance(String name, com.drasatia.modelscope.callbacks.Instance instance) {
        // A seed is set as a new instance of its object type.
        if (instance.isSeed()) {
            setNewInstance(name,instance.getObjectType());
            return;
        }
        Attribute a = getAttributeNamed(name);
        // The setter is accepted only for a declared reference attribute. Value attributes and
        // unknown names are refused.
        if (a!=null && a instanceof ReferenceAttribute) {
            try {
                // This cast assumes every non-seed callback instance is a Behaviour. Any failure,
                // including a type mismatch on the reference, is logged and rethrown.
                setReferenceAttribute(a, ((Behaviour)instance).getObject());
            } catch (Exception e) {
				Logger.println(e.getMessage());
                throw new EventCallbackIllegalOperationException(event.getName(),e.getMessage());
            }
        } else {
            throw new EventCallbackIllegalOperationException(event.getName(),"setInstance() of event attribute '"+name+"'");
        }
        
    }

	/**
	* Sets a new instance within an instance attribute of an event.
	* @param name The name of the instance attribute
	* @param objectTypeName The name of the instance type of the new instance
    */
	public void setNewInstance(String name, String objectTypeName) {
        Attribute a = getAttributeNamed(name);
        if (a!=null && a instanceof ReferenceAttribute) {
            BehaviourType t = BehaviourType.getBehaviourType(objectTypeName);
            // Unknown type names and non-object behaviour types are refused before a seed is
            // requested.
            if (t==null || !t.isObject()) {
                throw new EventCallbackIllegalOperationException(event.getName(),"non-object type '"+objectTypeName+"' in setNewInstance() of event attribute '"+name+"'");
            }
            try {
                setReferenceAttribute(a, ObjectSeed.getSeed(t));
            } catch (Exception e) {
                Logger.println(e.getMessage());
                throw new EventCallbackIllegalOperationException(event.getName(),e.getMessage());
            }
        } else {
            throw new EventCallbackIllegalOperationException(event.getName(),"setNewInstance() of event attribute '"+name+"'");
        }
    }
	
    /**
     * Converts one value attribute into an internal form and sets the value
     * of the corresponding attribute in this instance to the converted value.
     * @param atts The submitted forms
     * @param a The attribute to convert
     */
	private void convertValueAttribute(Attribute a, HashMap atts) {
		String name = a.getName();
        String typeName = a.getTypeName();
        // The attribute starts from the type's default value. A missing form field or a text that
        // fails to parse leaves that default in place without an error.
        ValueType value = ValueTypeFactory.newInstance(typeName);
		if (atts.containsKey(name)) {
            try {
                value = ValueTypeFactory.parseFrom(typeName, (String)atts.get(name));
            } catch (Exception e) {
//              Ignore the failed conversion attempts.
            }
        }
        setValueAttribute(a,value);
    }

    /** 
     * Converts one value attribute into an internal form and sets the value
     * of the corresponding attribute in this instance to the converted value.
     * This version of the method populates an event instance from its
     * originator, if any.
     * @param a The attribute to convert
     * @param sme The originator of this instance
     */
	private void convertValueAttribute(Attribute a, SubmitToModelEvent sme) {
		String name = a.getName();
        // An attribute the originator lacks, or one it cannot assign, keeps the type's default.
        // Only the mismatch is logged.
        ValueType value = ValueTypeFactory.newInstance(a.getTypeName());
        Attribute ia = sme.getAttributeNamed(name);
        if (ia!=null) {
            DataType iv = sme.getAttribute(name);
            if (a.canAssignFrom(ia,value)) {
                    value = (ValueType)iv;
                }
            else
                Logger.println(Messages.makeDatatypesMessage009(name,sme.getName(),
                    ia.getTypeName(),getName(),a.getTypeName()));
        }
        setValueAttribute(a,value);
	}

    /**
     * Sets the reference attribute in a pre-submit form to the specified value.
     * @param a The reference attribute being set
     * @param o The object to which the attribute is to be set
     */
    private void setReferenceAttribute(Attribute a, Instance o) {
        if (attributes.containsKey(a)) {
            attributes.remove(a);
        }
        try {
            ReferenceType r;
    		// A null object is stored as the shared null reference, which submitToModel later
    		// rejects for a reference attribute.
    		if (o==null) {
    			r = ReferenceType.getNullReference();
    		} else {
    			// A seed is replaced by a new instance of its root type
    			Instance referredTo = o instanceof ObjectSeed ? new ObjectInstance(o.getRoot().getType()) : o;
    			r = new ReferenceType(a.getTypeName(),referredTo);
    		}
    		attributes.put(a,r);
        } catch (InvalidReferenceTypeException irte) {
            throw new EventSubmissionException(
                Messages.makeSubmitMessage004(event.getName(), a.getName(), o.getName()));  
        }
    }
		
    /**
     * Converts one reference attribute into an internal form and sets the value
     * of the corresponding attribute in this instance to the converted value.
     * @param atts The submitted forms
     * @param a The attribute to convert
     * @throws EventSubmissionException
     */
	private void convertReferenceAttribute(Attribute a, HashMap atts) {
        String name = a.getName();
        // Reference attributes are mandatory in a submitted form. A missing field or a non-integer
        // id stops construction.
        if (!atts.containsKey(name)) {
            throw new EventSubmissionException(Messages.makeSubmitMessage001(event.getName(),name));
        }
        String textID = (String)atts.get(name);
        int id;
        try {
            id = Integer.parseInt(textID);
        } catch (NumberFormatException e) {
			throw new EventSubmissionException(Messages.makeSubmitMessage002(event.getName(),name,textID));
        }
        // The id is resolved against the current instance space. If the lookup yields null, a null
        // reference is stored.
        Instance o = InstanceSpace.getObjectInstance(id);
        setReferenceAttribute(a, o);   
    }

    /** 
     * Converts one reference attribute into an internal form and sets the value
     * of the corresponding attribute in this instance to the converted value.
     * This version of the method populates an event instance from its
     * originator, if any.
     * @param a The attribute to convert
     * @param sme The originator of this instance
     * @throws EventSubmissionException
     */
	private void convertReferenceAttribute(Attribute a, SubmitToModelEvent sme) {
        String name = a.getName();
        // Without a compatible attribute on the originator, the reference starts as a null
        // reference and must be set before submission.
        Instance o = null;
        Attribute ia = sme.getAttributeNamed(name);
        if (ia!=null) {
            DataType iv = sme.getAttribute(name);
            if (a.canAssignFrom(ia,iv))
                o = ((ReferenceType)iv).getObject();
            else
                Logger.println(Messages.makeDatatypesMessage009(name,sme.getName(),
                    ia.getTypeName(),getName(),a.getTypeName()));
        }
        setReferenceAttribute(a, o);   
	}

	/**
	* Converts the attributes submitted to the form to an internal form (scalars and
	* reference attributes) and sets corresponding attribute values on the event being submitted.
	* @param atts A table of the attributes submitted to the form
	*/
	private void convertAttributes(HashMap atts) {
		// Any failure while converting a single attribute aborts construction as an
		// EventSubmissionException carrying the original message.
		try {
			Attribute a[] = event.getAttributes();
			for (int i=0; i<a.length; i++) {
				Attribute as = a[i];
				// Any attribute that is not a ValueAttribute is handled as a reference attribute.
				if (as instanceof ValueAttribute) {
					convertValueAttribute(as,atts);
				} else {
					convertReferenceAttribute(as,atts);
				}
			}
		} catch (Exception e) {
			throw new EventSubmissionException(e.getMessage());
		}
	}

	/**
	* Converts the attributes copied from the originating event to an internal form (scalars 
	* and reference attributes) and sets corresponding attribute values on the event being submitted.
	* @param sme A copy of the originating event
	*/
	private void convertAttributes(SubmitToModelEvent sme) {
		try {
			Attribute a[] = event.getAttributes();
			for (int i=0; i<a.length; i++) {
				Attribute as = a[i];
				if (as instanceof ValueAttribute) {
					convertValueAttribute(as,sme);
				} else {
					convertReferenceAttribute(as,sme);
				}
			}
		} catch (Exception e) {
			throw new EventSubmissionException(e.getMessage());
		}
	}

    /**
     * Replaces seed references in the reference attributes with new instances. 
     */
    private void convertSeedReferences() {
        ReferenceAttribute[] atts = event.getReferenceAttributes();
        for (int i=0; i<atts.length; i++) {
            ReferenceAttribute currentAttribute = atts[i];
            try {
                // Absent attributes are skipped here. submitToModel reports them.
                if (attributes.containsKey(currentAttribute)) {
                    ReferenceType r = (ReferenceType)attributes.get(currentAttribute);
                    Instance o = r.getObject();
                    // Passing the seed back to setReferenceAttribute swaps it for a new instance
                    // of the seed's root type.
                    if (o instanceof ObjectSeed) {
                        setReferenceAttribute(currentAttribute,o);
                    }
                }
            } catch (Exception e) {
                throw new EventSubmissionException(e.getMessage());
            }
        }
        
    }

    public void log() {
        log("");
    }
    
    public void log(String pre) {
        // The optional prefix is placed in front of the event's own log line for its current
        // attribute values.
        String l = pre + event.getLogLine(attributes);
        Logger.printEventLogln(l);
    }
    
}
