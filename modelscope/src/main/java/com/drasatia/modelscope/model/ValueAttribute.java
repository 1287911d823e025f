/*
 * Defines an attribute whose type must be a recognised value type, rejecting any other type name
 * at construction, and decides whether another attribute's value may be assigned to it.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;

public class ValueAttribute extends Attribute
{
	protected ValueAttribute() { }
	
	public ValueAttribute(AttributeOwner owner, String name, String typeName, boolean isVisible, boolean requiresCallback, String sourceLocation)
	{
		if (!ValueTypeFactory.isValueType(typeName))
			throw new MetadataException("Value attribute '"+name+"' has an invalid Value type ('"+typeName+"'");
			
		this.name = name;
		this.typeName = typeName;
		this.isVisible = isVisible;
		this.requiresCallback = requiresCallback;
		this.sourceLocation = sourceLocation;
		
		// Runs after the fields are set, so the owner receives a fully initialised attribute when
		// building its value callback.
		if (requiresCallback)
			callback = owner.makeValueCallback(this);
	}
	
	public boolean canAssignFrom(Attribute source, DataType value)
	{
		// Assignment needs the same name, a value attribute as the source and the same type name;
		// the value argument is not consulted.
		if (!name.equals(source.name))
			return false;
			
		if (!(source instanceof ValueAttribute))
			return false;
			
		// is the following valid for all value types???
		return typeName.equals(source.typeName);
	}
}
