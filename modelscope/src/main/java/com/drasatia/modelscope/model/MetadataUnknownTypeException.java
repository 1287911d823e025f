package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
*	Exception class thrown when a metadata type (behaviour or value) name can't be resolved.
*/

public class MetadataUnknownTypeException extends MetadataException {
  	
  	 /**
      * Constructs a MetadataUnknownTypeException with no detail message.
      */
      public MetadataUnknownTypeException()
      {
      }  
     /**
      * Constructs a MetadataUnknownTypeException with a detail message.
      *
      * @param 	type the type used in the metadata element.
      * @param 	name the name of the metadata element.
      * @param	loc the source location of the metadata element.
      */
      public MetadataUnknownTypeException(String type, String name, String loc)
      {
          // Unlike its sibling exceptions, this builds its text from the datatypes message group.
          // Arguments go type first, then element name, then location.
          super(Messages.makeDatatypesMessage002(type, name, loc));
      }
}
