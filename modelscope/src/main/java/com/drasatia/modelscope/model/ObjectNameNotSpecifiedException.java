package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
 * Thrown if any declaration which declares an Object (ie: Event or
 * Behaviour Type) has no name.
 */
public class ObjectNameNotSpecifiedException extends MetadataException {

	public ObjectNameNotSpecifiedException() {
		super();
	}

	/**
	 * objectTypeName says which kind of declaration is unnamed, and loc says where it is in the
	 * source.
	 */
	public ObjectNameNotSpecifiedException(String objectTypeName, String loc) {
		super(Messages.makeTextMetadataMessage030(objectTypeName, loc));
	}

}
