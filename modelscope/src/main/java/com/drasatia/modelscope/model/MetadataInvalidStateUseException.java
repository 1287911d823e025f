package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
*	Exception class thrown when a state has been used in some position it was not declared for.
*/
public class MetadataInvalidStateUseException extends MetadataException {

 	/**
      * Constructs a MetadataInvalidStateUseException with no detail message.
      */
      public MetadataInvalidStateUseException()
      {
      }
   
     /**
      * Constructs a MetadataInvalidStateUseException with a detail message.
      *
      * @param	name the offending state name.
      * @param 	usage the incorrect use.
      * @param	loc the comment location (optional). 
      */
      public MetadataInvalidStateUseException(
      					String name, String usage, String loc)
      {
          // The loader passes "source" or "target" as usage, so the message names the transition
          // end that failed. loc is optional and passed through unchanged.
          super(Messages.makeTextMetadataMessage042(name, usage, loc));
      }
}
