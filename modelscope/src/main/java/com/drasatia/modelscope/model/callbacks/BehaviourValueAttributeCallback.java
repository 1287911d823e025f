/*
 * Converts the object returned by a behaviour's derived value getter into the DataType matching
 * the attribute's declared type name.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.StringType;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.Date;

public class BehaviourValueAttributeCallback extends BehaviourAttributeCallback implements Constants
{	
	private String attributeTypeName;
		
  	protected BehaviourValueAttributeCallback()
	{		
	}
	
	public BehaviourValueAttributeCallback(String behaviourTypeName, String attributeName, String attributeTypeName)
	{
		super(behaviourTypeName, attributeName);
		this.attributeTypeName=attributeTypeName;
	}
	
	private BooleanType makeBooleanType(Object o)
	{
		// A null or non-Boolean result throws here, and the catch in makeDataType handles it.
		return new BooleanType(((Boolean)o).booleanValue());
	}
	
	private CurrencyType makeCurrencyType(Object o)
	{
		// Currency results are expected as Integer, e.g. a returned Integer 1250 becomes a
		// CurrencyType built from 1250.
		return new CurrencyType(((Integer)o).intValue());
	}
	
	private DateType makeDateType(Object o)
	{
		return new DateType((Date)o);
	}
	
	private IntegerType makeIntegerType(Object o)
	{
		return new IntegerType(((Integer)o).intValue());
	}
	
	private StringType makeStringType(Object o)
	{
		return new StringType((String)o);
	}
	
	/**
	 * Picks the conversion by exact type name among String, Integer, Date, Currency and Boolean;
	 * any other name gives null. A result of the wrong Java type, such as a String for an Integer
	 * attribute, fails its cast, is logged with the offending value and also gives null.
	 */
	protected DataType makeDataType(Object o)
	{
		try
		{
			if (attributeTypeName.equals("String"))
			{
				return makeStringType(o);
			}
			else if (attributeTypeName.equals("Integer"))
			{
				return makeIntegerType(o);
			}
			else if (attributeTypeName.equals("Date"))
			{
				return makeDateType(o);
			}
			else if (attributeTypeName.equals("Currency"))
			{
				return makeCurrencyType(o);
			}
			else if (attributeTypeName.equals("Boolean"))
			{
				return makeBooleanType(o);
			}
			else
			{
				return null;
			}
		}
		catch (Exception e)
		{
			Logger.println(Messages.makeDatatypesMessage008(attributeTypeName, String.valueOf(o)));
			return null;
		}
	}
}
