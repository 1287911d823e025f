package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
*	Exception class thrown when an undeclared state has been specified in a transition statement
*/

public class MetadataUndeclaredStateNameException extends MetadataException {
  	
  	 /**
      * Constructs a MetadataUndeclaredStateNameException with no detail message.
      */
      public MetadataUndeclaredStateNameException()
      {
      }  
     /**
      * Constructs a MetadataUndeclaredStateNameException with a detail message.
      *
      * @param 	name the offending simple state name.
      * @param	loc the location of the source code comment for the transition.
      */
      public MetadataUndeclaredStateNameException(String name, String loc)
      {
          // The loader uses this for both source and target names with the transition's location,
          // so only the name shows which end was undeclared.
          super(Messages.makeTextMetadataMessage037(name, loc));
      }
}
