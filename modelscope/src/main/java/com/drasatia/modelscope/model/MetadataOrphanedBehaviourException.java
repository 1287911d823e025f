package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
*	Exception class thrown when an object behaviour has no associated object
*/
public class MetadataOrphanedBehaviourException extends MetadataException {

 	/**
      * Constructs a MetadataOrphanedBehaviourException with no detail message.
      */
      public MetadataOrphanedBehaviourException()
      {
      }
 
     /**
      * Constructs a MetadataOrphanedBehaviourException with a detail message.
      *
      * @param 	behaviourTypeName the name of the offending behaviour type.
      * @param	location the location of any source code comment.
      */
      public MetadataOrphanedBehaviourException(
      					String behaviourTypeName, String location)
      {
          // location is passed through unchanged. It is documented as the position of any source
          // comment, so it may not point at a declaration.
          super(Messages.makeTextMetadataMessage027(behaviourTypeName, location));
      }
 
}
