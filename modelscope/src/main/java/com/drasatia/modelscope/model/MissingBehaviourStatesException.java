package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/** 
* Exception thrown when a behaviour which requires one or more states does not have any.
*/
public class MissingBehaviourStatesException extends MetadataException {

	/**
      * Constructs a MissingBehaviourStatesException with no detail message.
      */
      public MissingBehaviourStatesException()
      {
      }
 
     /**
      * Constructs a MissingBehaviourStatesException with a detail message.
      *
      * @param 	behaviourTypeName the offending behaviour type name.
      * @param	location the source code location (if available, in user model metadata)
      */
      public MissingBehaviourStatesException(
      					String behaviourTypeName, String location)
      {
          // location is documented as available only for user model metadata, so it may be absent
          // for other behaviours. It is passed through unchanged.
          super(Messages.makeTextMetadataMessage033(behaviourTypeName, location));
      }

}
