/*
 * Attribute that refers to objects of one Behaviour Type. The constructor requires that type,
 * stores its name as the attribute's type name and asks the owner for a callback when one is
 * required; canAssignFrom admits only a null reference or an object of that Behaviour Type, from a
 * reference attribute of the same name.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;

public class ReferenceAttribute extends Attribute {
	
	private BehaviourType behaviourType;
	
	protected ReferenceAttribute() {
		super();
	}
	
	/**
	 * Make a reference attribute with the given name, referenced Behaviour Type,
	 * visibility and callback ability
	 */
	public ReferenceAttribute
		(AttributeOwner owner, String name, BehaviourType behaviourType, boolean isVisible, boolean requiresCallback, String sourceLocation) {
		// Checked first, because the type name below is read from the Behaviour Type.
		if (behaviourType == null) {
			throw new MetadataException(
					"Reference attribute '" + name + "' has a null Behaviour Type");
		}
		this.name = name;
		this.behaviourType = behaviourType;
		this.typeName = behaviourType.getName();
		this.isVisible = isVisible;
		this.requiresCallback = requiresCallback;
		this.sourceLocation = sourceLocation;
		if (requiresCallback) {
			// The owner builds the callback from this attribute, so the fields above have to be
			// set before this call.
			callback = owner.makeReferenceCallback(this);
		}
	}
	
	@Override
	public boolean canAssignFrom(Attribute source, DataType value) {
		if (!name.equals(source.name)) {
			return false;
		} else if (!(source instanceof ReferenceAttribute)) {
			return false;
		} else {
			try {
				// A value that is not a ReferenceType raises ClassCastException here, which is
				// caught and answered with false.
				ReferenceType rt = (ReferenceType)value;
				// A null reference fits any reference attribute; otherwise the object itself has
				// to have the declared Behaviour Type.
				return rt.isNullReference() ? true : rt.getObject().hasBehaviourType(behaviourType);
			} catch (ClassCastException cce) {
				return false;
			}
		}
	}

}
