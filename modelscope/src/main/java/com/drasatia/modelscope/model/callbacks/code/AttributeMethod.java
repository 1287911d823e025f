/*
 * Shared base for generated attribute callback stubs. It keeps the attribute name and type name
 * and works out once, at construction, the default return type and value a stub body uses. Value
 * types supply both through their ValueType; any other type name is treated as an instance
 * reference.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;

public abstract class AttributeMethod extends CallbackMethod {
	
	private String returnValue;
	private String returnType;
	
	protected String attributeName;
	protected String typeName;
	
	protected AttributeMethod () {
		super ();
	}
	public AttributeMethod (String attributeName, String typeName) {
		this.attributeName = attributeName;
		this.typeName = typeName;
		if (ValueTypeFactory.isValueType (typeName)) {
			ValueType v = ValueTypeFactory.newInstance (typeName);
			returnValue = v.getDefaultReturnValue ();
			returnType = v.getReturnType ();
		}
		else {
			returnValue = "this.getNullInstance()";
			returnType = "Instance";
		}
	}	
	protected String getDefaultReturnValue () {
		return returnValue;
	}
	protected String getReturnType () {
		return returnType;
	}
	/**
	 * Exact, case-sensitive match; a true result makes CallbackClass add an import of
	 * java.util.Date.
	 */
	public boolean returnsDate () {
		return typeName.equals ("Date");
	}
}
