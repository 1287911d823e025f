package com.drasatia.modelscope.model;

import com.drasatia.modelscope.datatypes.DataType;

/**
 * Reference attribute used while Behaviour Type declarations are being
 * loaded, when the referenced Behaviour Type is known only by name
 * because it may not have been declared yet.
 */
public class TemporaryReferenceAttribute extends Attribute {

	protected TemporaryReferenceAttribute() {
		super();
	}
	
	/**
	 * Make a reference attribute with the given name, referenced Behaviour Type name,
	 * visibility and callback ability
	 */
	public TemporaryReferenceAttribute
		(AttributeOwner owner, String name, String behaviourTypeName, boolean isVisible, boolean requiresCallback, String sourceLocation) {
		// Only the name is checked here. Whether the type exists is not checked, since it may be
		// declared later.
		if (behaviourTypeName == null) {
			throw new MetadataException(
					"Reference attribute '" + name + "' has a null Behaviour Type");
		}
		this.name = name;
		this.typeName = behaviourTypeName;
		this.isVisible = isVisible;
		this.requiresCallback = requiresCallback;
		this.sourceLocation = sourceLocation;
		if (requiresCallback) {
			// Passes the owner's name, not the referenced type's, and the base version ignores it.
			setCallback(owner.getName());
		}
	}
	
	protected void setCallback(String behaviourTypeName) {
		//Does nothing here
	}

	//Temporary references never accept assignment
	@Override
	public boolean canAssignFrom(Attribute source, DataType value) {
		return false;
	}

}
