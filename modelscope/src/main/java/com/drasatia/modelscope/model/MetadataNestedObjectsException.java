package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
* Exception thrown when an object's nested objects are not described properly.
*/
public class MetadataNestedObjectsException extends MetadataException {
 	
 	/**
      * Constructs a MetadataNestedObjectsException with no detail message.
      */
      public MetadataNestedObjectsException()
      {
      }
	 
	/**
      * Constructs a MetadataNestedObjectsException with a detail message.
      *
	  * @param	ownedObject the name of the offending object.
	  * @param	owningObject the name of the owning object.
      */
      public MetadataNestedObjectsException(String ownedObject, String owningObject)
      {
          // Both arguments are plain strings, so swapping owned and owning compiles but yields a
          // misleading message. The owned object comes first.
          super(Messages.makeTextMetadataMessage031(ownedObject, owningObject));
      }
}
