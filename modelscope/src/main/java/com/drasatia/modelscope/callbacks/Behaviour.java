package com.drasatia.modelscope.callbacks;

import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.instances.BehaviourAttributeRequestValidator;
import com.drasatia.modelscope.instances.BehaviourInstance;
import com.drasatia.modelscope.instances.ObjectInstance;
import com.drasatia.modelscope.instances.ObjectSeed;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;
import com.drasatia.modelscope.text.Constants;

import java.util.Date;

/**
 * A VE behaviour instance.
 *
 * @see Instance
 */ 
public class Behaviour implements Instance, Constants
{
	/**
	 * Every accessor goes through this, so a Behaviour made with the public constructor must have
	 * setObject called before use.
	 */
	private com.drasatia.modelscope.instances.Instance object = null; // contains this behaviour
	
	public Behaviour() {}
	
	/**
	 * Used to wrap the target of a reference attribute as another Behaviour.
	 */
	private Behaviour(com.drasatia.modelscope.instances.Instance object)
	{
		setObject(object);
	}

	/** Sets the domain object associated with this behaviour. The domain object is presumed to be the root object. */
	public void setObject(com.drasatia.modelscope.instances.Instance object) { this.object = object; }

	/** Returns the domain object containing this behaviour. The domain object is presumed to be the root object. */
	public com.drasatia.modelscope.instances.Instance getObject() { return object; }
	
	// ************************************************************************** 
	// * methods for accessing String attributes 
	// **************************************************************************
	
	/** 
	 * Returns the value of a keyed String attribute. If the attribute is inherited from a super behaviour of this behaviour, call the 
	 * super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise an 
	 * error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public String getString(String attributeName) { return getString(null, attributeName); }
	
	/** 
	 * Returns the value of a keyed String attribute. 
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the behaviour name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public String getString(String behaviourTypeName, String attributeName)
	{
		// A null behaviour type name means that no ancestor behaviour was named.
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, "String");
		BehaviourInstance receiver = validator.getOwner();
		// The first argument is 0 for reads and 1 for writes.
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_GET, "getString", receiver);
		
		if (ok)
		{
			// Read only after validation passes.
			return getAttribute(behaviourTypeName, attributeName, "String").toString();
		}
		else
		{
			// When the policy rejects the read, an empty string is returned instead of raising an
			// exception.
			return new String();
		}
	}

	// ============================================================================
	
	// ************************************************************************** 
	// * methods for accessing Date attributes 
	// **************************************************************************
	
	/** 
	 * Returns the value of a keyed Date attribute. If the attribute is inherited from a super behaviour of this behaviour, call the 
	 * super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise 
	 * an error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public Date getDate(String attributeName) { return getDate(null, attributeName); }
	
	/** 
	 * Returns the value of a keyed Date attribute. 
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public Date getDate(String behaviourTypeName, String attributeName)
	{
		// The getters differ only in the data type name they validate against and in how the
		// result is cast.
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, "Date");
		BehaviourInstance receiver = validator.getOwner();
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_GET, "getDate", receiver);

		if (ok)
		{
			DataType dataType = getAttribute(behaviourTypeName, attributeName, "Date");
			
			// The cast is for a Date attribute; a stored value of another type raises
			// ClassCastException.
			DateType dateType = (DateType) dataType;
			
			return dateType.toDate();
		}
		else
		{
			// A rejected read returns the current time, not a null date.
			return new Date();
		}		
	}
	
	// ============================================================================
	
	// ************************************************************************** 
	// * methods for accessing Integer attributes 
	// **************************************************************************
	
	/** 
	 * Returns the value of a keyed Integer (integer) attribute. If the attribute is inherited from a super behaviour of this 
	 * behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise 
	 * an error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public int getInteger(String attributeName) { return getInteger(null, attributeName); }
	
	/** 
	 * Returns the value of a keyed Integer attribute. 
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public int getInteger(String behaviourTypeName, String attributeName)
	{
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, "Integer");
		BehaviourInstance receiver = validator.getOwner();
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_GET, "getInteger", receiver);

		if (ok)
		{
			DataType dataType = getAttribute(behaviourTypeName, attributeName, "Integer");
			
			// The cast is for an Integer attribute; a stored value of another type raises
			// ClassCastException.
			IntegerType integerType = (IntegerType) dataType;
			
			return integerType.toInteger();
		}
		else
		{
			// A rejected read returns 0, which the caller cannot tell apart from a stored 0.
			return 0;
		}		
	}

	// ============================================================================

	// ************************************************************************** 
	// * methods for accessing Currency attributes 
	// **************************************************************************
	
	/** 
	 * Returns the value of a keyed Currency (integer) attribute. If the attribute is inherited from a super behaviour of this 
	 * behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise 
	 * an error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public int getCurrency(String attributeName) { return getCurrency(null, attributeName); }
	
	/** 
	 * Returns the value of a keyed Currency attribute. 
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public int getCurrency(String behaviourTypeName, String attributeName)
	{
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, "Currency");
		BehaviourInstance receiver = validator.getOwner();
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_GET, "getCurrency", receiver);

		if (ok)
		{
			DataType dataType = getAttribute(behaviourTypeName, attributeName, "Currency");
			
			// The cast is for a Currency attribute; a stored value of another type raises
			// ClassCastException.
			CurrencyType currencyType = (CurrencyType) dataType;
			
			return currencyType.toInteger();
		}
		else
		{
			// A rejected read returns 0, which the caller cannot tell apart from a stored 0.
			return 0;
		}		
	}

	// ============================================================================
	
	// ************************************************************************** 
	// * methods for accessing Boolean attributes 
	// **************************************************************************
	
	/** 
	 * Returns the value of a keyed Boolean attribute. If the attribute is inherited from a super behaviour of this 
	 * behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise 
	 * an error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public boolean getBoolean(String attributeName) { return getBoolean(null, attributeName); }
	
	/** 
	 * Returns the value of a keyed Boolean attribute. 
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public boolean getBoolean(String behaviourTypeName, String attributeName)
	{
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, "Boolean");
		BehaviourInstance receiver = validator.getOwner();
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_GET, "getBoolean", receiver);
		
		if (ok)
		{
			DataType dataType = getAttribute(behaviourTypeName, attributeName, "Boolean");
			
			BooleanType booleanType = (BooleanType) dataType;
			
			return booleanType.toBoolean();
		}
		else
		{
			// A rejected read returns false, which the caller cannot tell apart from a stored
			// false.
			return false;
		}		
	}

	// ============================================================================
	
	// ************************************************************************** 
	// * methods for reading a domain object attribute. 
	// **************************************************************************
	
	/** 
	 * Returns the value of a keyed domain object attribute. 
	 * <p>
	 * Note: If overloading is used, there is a possibility that the attribute is implemented as multiple bypassed references. If an attempt 
	 * is made to call this method for such an attribute, an error is raised as multiple values will be returned. The remedy is to call the 
	 * overloaded getInstance(String behaviourTypeName, String attributeName) method.
	 * <p>
	 * If the attribute is singular and is inherited from a super behaviour of this behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise 
	 * an error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public Instance getInstance(String attributeName) { return getInstance(null, attributeName); }
	
	/** 
	 * Returns the value of a keyed domain object attribute. 
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for developers: The <I>behaviourTypeName</I> parameter lets the developer indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the developer to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <p>
	 * Note: For a singular attribute it <i>is</i> a runtime error if multiple important references exist with the specified name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @return the value of the attribute
	 */
	public Instance getInstance(String behaviourTypeName, String attributeName)
	{
		// A null data type name is passed because reference attributes are checked without a value
		// type.
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, null);
		BehaviourInstance receiver = validator.getOwner();
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_GET, "getInstance", receiver);

		if (ok)
		{
			// Reads through the object's reference lookup rather than getAttribute, with the
			// behaviour type name as given.
			ReferenceType ref = (ReferenceType) object.getReferenceAttribute(behaviourTypeName, attributeName);
			
			if (ref.isNullReference())
			{
				// A null reference gives the shared dummy, so callers can test isNull() instead of
				// checking for null.
				return DummyBehaviour.getDummy();
			}
			else
			{
				// Each call wraps the target in a new Behaviour, so two results are compared with
				// equals, not ==.
				return new Behaviour(ref.getObject());
			}
		}
		else
		{
			// A rejected read also gives the dummy, which the caller cannot tell apart from a null
			// reference.
			return DummyBehaviour.getDummy();
		}		
	}

	// ============================================================================

	private void setValueAttribute(String behaviourTypeName, String attributeName, String dataTypeName, String s)
	{
		// The trailing true marks this as a write request.
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, dataTypeName, true);
		BehaviourInstance receiver = validator.getOwner();
		// The operation name passed to the policy is built from the type, for example "set" +
		// "Integer" gives "setInteger".
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_SET, "set" + dataTypeName, receiver);
		
		if (ok)
		{
			// Writes assume the wrapped object is an ObjectInstance; any other Instance raises
			// ClassCastException.
			ObjectInstance o = (ObjectInstance) object;

	    	// The value is passed as text and parsed back into its type, so each typed setter
	    	// first turns its argument into that text form.
	    	o.setAttribute(receiver.getType().getName(), attributeName, ValueTypeFactory.parseFrom(dataTypeName, s));
		}
	}
	
	// ************************************************************************** 
	// * methods for setting String attributes 
	// **************************************************************************
	
	/** 
	 * Sets the value of a keyed String attribute. If the attribute is inherited from a super behaviour of this
	 * behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise an 
	 * error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @param s the value to set the attribute to
	 */
	public void setString(String attributeName, String s) { setValueAttribute(null, attributeName, "String", s); }

	/** 
	 * Sets the value of a keyed String attribute.
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @param s the value to set the attribute to
	 */
	public void setString(String behaviourTypeName, String attributeName, String s) { setValueAttribute(behaviourTypeName, attributeName, "String", s); }

	// ============================================================================
	
	// ************************************************************************** 
	// * methods for setting Date attributes 
	// **************************************************************************
	
	/** 
	 * Sets the value of a keyed Date attribute. If the attribute is inherited from a super behaviour of this
	 * behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise an 
	 * error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @param d the value to set the attribute to
	 */
	public void setDate(String attributeName, Date d) { setValueAttribute(null, attributeName, "Date", new DateType(d).toString()); }

	/** 
	 * Sets the value of a keyed Date attribute.
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @param d the value to set the attribute to
	 */
	public void setDate(String behaviourTypeName, String attributeName, Date d) { setValueAttribute(behaviourTypeName, attributeName, "Date", new DateType(d).toString()); } 
	
	// ============================================================================
	
	// ************************************************************************** 
	// * methods for setting Integer attributes 
	// **************************************************************************

	/** 
	 * Sets the value of a keyed Integer attribute. If the attribute is inherited from a super behaviour of this
	 * behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise an 
	 * error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @param i the value to set the attribute to
	 */
	public void setInteger(String attributeName, int i) { setValueAttribute(null, attributeName, "Integer", String.valueOf(i)); }

	/** 
	 * Sets the value of a keyed Integer attribute.
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @param i the value to set the attribute to
	 */
	public void setInteger(String behaviourTypeName, String attributeName, int i) { setValueAttribute(behaviourTypeName, attributeName, "Integer", String.valueOf(i)); } 
	
	// ============================================================================

	// ************************************************************************** 
	// * methods for setting Currency attributes 
	// **************************************************************************

	/** 
	 * Sets the value of a keyed Currency attribute. If the attribute is inherited from a super behaviour of this
	 * behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise an 
	 * error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @param i the value to set the attribute to
	 */
	public void setCurrency(String attributeName, int i) { setValueAttribute(null, attributeName, "Currency", new CurrencyType(i).toString()); }

	/** 
	 * Sets the value of a keyed Currency attribute.
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @param i the value to set the attribute to
	 */
	public void setCurrency(String behaviourTypeName, String attributeName, int i) { setValueAttribute(behaviourTypeName, attributeName, "Currency", new CurrencyType(i).toString()); } 
	
	// ============================================================================

	
	// ************************************************************************** 
	// * methods for setting Boolean attributes 
	// **************************************************************************
	
	/** 
	 * Sets the value of a keyed Boolean attribute. If the attribute is inherited from a super behaviour of this
	 * behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise an 
	 * error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @param b the value to set the attribute to
	 */
	public void setBoolean(String attributeName, boolean b) { setValueAttribute(null, attributeName, "Boolean", String.valueOf(b)); }

	/** 
	 * Sets the value of a keyed Boolean attribute.
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @param b the value to set the attribute to
	 */
	public void setBoolean(String behaviourTypeName, String attributeName, boolean b) { setValueAttribute(behaviourTypeName, attributeName, "Boolean", String.valueOf(b)); }
	
	// ============================================================================
	
	// ************************************************************************** 
	// * methods for setting a domain object attribute. 
	// **************************************************************************
	
	private ReferenceType makeReference(String typeName, Instance i)
	{
		// A null instance gives the shared null reference, which is how setNull clears an
		// attribute.
		if (i == null) return ReferenceType.getNullReference();
		
		// Only Behaviour instances can be stored; passing the dummy raises ClassCastException.
		Behaviour b = (Behaviour) i;
		ObjectInstance oi = (ObjectInstance) b.object;
		return new ReferenceType(typeName, oi);
	}
	

	/** 
	 * Sets the value of a keyed domain object attribute. The new value of this attribute must be a domain object instance. 
	 * <p>
	 * Note: If overloading is used, there is a possibility that the attribute is implemented as multiple bypassed references. If an 
	 * attempt is made to call this method for such an attribute, an error is raised as multiple values will be returned. The remedy 
	 * is to call the overloaded setInstance(String behaviourTypeName, String attributeName, Instance instance) method.
	 * <p>
	 * If the attribute is inherited from a super behaviour of this behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise 
	 * an error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 * @param instance the value to set the attribute to
	 */
	public void setInstance(String attributeName, Instance instance) { setInstance(null, attributeName, instance); }
	
	/** 
	 * Sets the value of a keyed domain object attribute. The new value of this attribute must be a domain object instance. 
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 * @param instance the new value instance
	 */
	public void setInstance(String behaviourTypeName, String attributeName, Instance instance)
	{
		// The receiver's own type name is used to store the value, not the name the caller passed
		// in.
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, null, true);
		BehaviourInstance receiver = validator.getOwner();
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_SET, "setInstance", receiver);

		if (ok)
		{
			// The reference is tagged with the attribute's declared type name taken from the
			// metadata.
			String typeName = validator.getAttributeTypeName();
			ReferenceType value = makeReference(typeName, instance);
		
			((ObjectInstance) object).setAttribute(receiver.getType().getName(), attributeName, value);
		}		
	}
	
	/** 
	 * Sets the value of a keyed domain object attribute. The new value of this attribute must be null - it causes the attribute to 
	 * retain its identity but now point to nothing.  
	 * <p>
	 * Note: If overloading is used, there is a possibility that the attribute is implemented as multiple bypassed references. If an attempt 
	 * is made to call this method for such an attribute, an error is raised. The remedy is to call the overloaded 
	 * setNull(String behaviourTypeName, String attributeName) method.
	 * <p>
	 * If the attribute is inherited from a super behaviour of this behaviour, call the super behaviour's version of this method.
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and that behaviour must be the most specific behaviour that holds the specified attribute, otherwise 
	 * an error is raised. If this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param attributeName the attribute name as it appears in the model
	 */
	public void setNull(String attributeName) { setNull(null, attributeName); }

	/** 
	 * Sets the value of a keyed domain object attribute. The new value of this attribute must be null - it causes the attribute to 
	 * retain its identity but now point to nothing.  
	 * <P>
	 * This method should be used only when the attribute is inherited from a super behaviour of this behaviour.
	 * <P>
	 * Note for advanced modellers: The <I>behaviourTypeName</I> parameter lets the modeller indicate a specific ancestor of this
	 * behaviour to use for evaluation of this attribute. This allows the modeller to place the same attribute in multiple behaviours 
	 * - each behaviour will have its own value for the attribute. In effect, it is a way of overloading the attribute. Normally, you 
	 * should use the method of the same name that does not take a behaviour name, or you should call the super behaviour's version 
	 * of this method. The method behaves like a super call in conventional languages where a parent class attribute is overloaded 
	 * by a child class attribute of the same name.
	 * <P>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour and
	 * be "visible" from that behaviour (i.e. be of the specified or a derivative behaviour type), otherwise an error is raised. If 
	 * this method is not called within a callback method, no such restrictions apply.
	 * 
	 * @param behaviourTypeName the type name as it appears in the model
	 * @param attributeName the attribute name as it appears in the model
	 */
	public void setNull(String behaviourTypeName, String attributeName)
	{
		// Validates as setNull and then again as setInstance, so the policy has to allow both.
		BehaviourAttributeRequestValidator validator = new BehaviourAttributeRequestValidator(object, behaviourTypeName, attributeName, null, true);
		BehaviourInstance receiver = validator.getOwner();
		boolean ok = CallbackPolicy.validate(CallbackPolicy.BEHAVIOUR_SET, "setNull", receiver);
		// Calls setInstance with the receiver's own type name, so a null behaviour type name still
		// ends up naming one behaviour.
		if (ok) setInstance(receiver.getType().getName(), attributeName, null);
	}

	// ============================================================================

	/** 
	 * Returns all persistent domain objects with the specified object and behaviour type that have a reference to this object. 
	 * <p>
	 * If this method is called within a callback method, the specified attribute must be public or owned by the same behaviour that 
	 * owns the callback method and the behaviour must be the most specific behaviour to which the attribute is "visible" (i.e.
	 * of the specified or a derivative behaviour type), otherwise an error is raised. If the attribute is not public and is owned 
	 * by another behaviour, then this could indicate a break in encapsulation and it might be better to do this using patterns. 
	 * If this method is not called within a callback method, no such restrictions apply.
	 * <p>
	 * Warning: If the value of the inverse reference is predominantly defaulted to this object root object, then this method might
	 * cause the caller to freeze and run out of memory if the model supports a large number of instances (measured in thousands or 
	 * more). Whenever possible, patterns should be used to manage one-to-many relationships, especially when some small percentage 
	 * of the many side is instantiated.  
	 * 
	 * @param behaviourTypeName the behaviour name as it appears in the model
	 * @param attributeName the name of the inverse attribute for this object (as it appears in the model)
	 * @return an array whose elements are persistent objects of the specified object type and behaviour type
	 */
	public Instance[] selectByRef(String behaviourTypeName, String attributeName) { return new InstanceManager().selectByRef(behaviourTypeName, attributeName, this); }

	/** 
	 * Returns all persistent domain objects of the same type with the specified behaviour type that are in the specified state. 
	 * <p>
	 * If this method is called within a callback method, the must be the most specific behaviour for the current state of 
	 * selected objects of the specified object type, otherwise an error is raised. If this method is not called within a 
	 * callback method, no such restrictions apply.
	 * <p>
	 * Warning: If the behaviour supports a large number of instances (measured in thousands or more), then this method might
	 * cause the caller to freeze and run out of memory if the many of the instances are in the specified state. Whenever possible, 
	 * patterns should be used to manage such situations, especially when only some small percentage of the many side is in the 
	 * specified state.  
	 * 
	 * @param behaviourTypeName the behaviour name as it appears in the model
	 * @param stateName the name of the state as it appears in the model
	 * @return an array whose elements are persistent objects of the specified object type and behaviour type
	 */
	public Instance[] selectInState(String behaviourTypeName, String stateName) 
	{ 
		// The search does not depend on this object; the same call on the dummy gives the same
		// result.
		return new InstanceManager().selectInState(behaviourTypeName, stateName); 
	}
	
	/** 
	 * Returns all persistent domain objects in the same context as the specified submitter. 
	 * <p>
	 * If this method is called within a callback method, the event must belong to the same state diagram as the most 
	 * specific behaviour of the caller, otherwise an error is raised. If this method is not called within a callback method, no 
	 * such restrictions apply. 
	 * 
	 * @param behaviourTypeName the behaviour name as it appears in the model
	 * @param eventName the name of the context as it appears in the model
	 * @return an array whose elements are persistent objects in the same context
	 */
	public Instance[] selectInContext(String behaviourTypeName, String eventName)
	{
		return new InstanceManager().selectInContext(behaviourTypeName, eventName);
	}

	/** 
	 * Returns all persistent domain objects in the same scroll of a scrolling list context.
	 * <p>
	 * If this method is called within a callback method, the event must belong to the same state diagram as the most 
	 * specific behaviour of the caller, otherwise an error is raised. If this method is not called within a callback method, no 
	 * such restrictions apply. 
	 * 
	 * @param behaviourTypeName the behaviour name as it appears in the model
	 * @param eventName the name of the context as it appears in the model
	 * @param subscript the subscript of the scrolling list context
	 * @return an array whose elements are persistent objects in the same scroll of a scrolling list context
	 */
	public Instance[] selectInContext(String behaviourTypeName, String eventName, String subscript)
	{
		return new InstanceManager().selectInContext(behaviourTypeName, eventName, subscript);
	}

	/** Returns an object instance representing a null object. */ 
	public Instance getNullInstance() { return DummyBehaviour.getDummy(); }

	// ============================================================================
		
	private DataType getAttribute(String behaviourTypeName, String attributeName, String attributeTypeName) 
	{ return object.getAttribute(behaviourTypeName, attributeName, attributeTypeName); }

	// ============================================================================
	
	/** Returns the state of the root object. */
	public String getState() { return object.getState(); }

	/**
	 * Returns the state of the named behaviour instead of the state of the root object.
	 */
	public String getState(String behaviourTypeName) { return object.getState(behaviourTypeName); }
	
	/** Returns the object type of this object as it appears in the model, for example: "Account". */ 
	public String getObjectType() { return object.getRoot().getType().getName(); }
	
	/** Returns false, as this instance is never the null instance. */
	public boolean isNull() { return false; }
	
	/** Returns true if this instance represents a seed instance. */
	public boolean isSeed() { return object instanceof ObjectSeed; }
	
	/** Returns true if this instance's ID is the same as the other instance's ID. */
	public boolean equals(Object o)
	{
		try
		{
			// Compares numeric IDs; a null or non-Behaviour argument ends in the catch and gives
			// false.
			return object.getID() == ((Behaviour) o).object.getID();
		}
		catch (Exception e)
		{
			// This also covers a Behaviour whose object was never set.
			return false;
		}
	}	
	
	/** Returns a hash code for this instance based on its ID (it is possible that two instances could map to the same hash code). */
	public int hashCode() { return object.getID(); }
	
	// ============================================================================
	
	private String getClassName() { return this.getClass().getName(); }
	
	/**
	 * These lookups are private and not called in this class.
	 */
	private BehaviourInstance getBehaviourNamed(String behaviourTypeName) { return object.getBehaviour(behaviourTypeName); } 
	
	private BehaviourInstance getBehaviourWithValueAttribute(String attributeName, String attributeTypeName) 
	{ return object.getUniqueBehaviourWithAttribute(attributeName, attributeTypeName); } 

	private BehaviourInstance getBehaviourWithReferenceAttribute(String attributeName) 
	{ return object.getUniqueBehaviourWithReferenceAttribute(attributeName); } 	
}
