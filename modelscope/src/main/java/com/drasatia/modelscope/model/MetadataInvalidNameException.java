package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
* Exception class thrown to indicate that the name used for some metadata element is not valid.
*/

public class MetadataInvalidNameException extends MetadataException {
  	
  	 /**
      * Constructs a MetadataInvalidNameException with no detail message.
      */
      public MetadataInvalidNameException()
      {
      }  
     /**
      * Constructs a MetadataInvalidNameException with a detail message.
      *
      * @param 	name the offending name.
      */
      public MetadataInvalidNameException(String name)
      {
          // Name-only form, used where neither a character position nor a source location is
          // known, as for the model name's missing-location case.
          super(Messages.makeTextMetadataMessage041a(name));
      }
   
     /**
      * Constructs a MetadataInvalidNameException with a detail message.
      *
      * @param 	name the offending name.
      * @param	loc the source location of the name (if this is used)
      */
      public MetadataInvalidNameException(String name, String loc)
      {
          super(Messages.makeTextMetadataMessage041b(name, loc));
      }
   
      /**
      * Constructs a MetadataInvalidNameException with a detail message.
      *
      * @param 	name the offending name.
      * @param	pos the position of the erroneous character.
      */
      public MetadataInvalidNameException(String name, int pos)
      {
          // The name is split at pos so the message can show the accepted prefix apart from the
          // rest. For "ab$c" with pos 2 the parts are "ab" and "$c". pos must lie in
          // 0..name.length(), or substring throws StringIndexOutOfBoundsException.
          super(Messages.makeTextMetadataMessage041c(name.substring(0, pos), name.substring(pos)));
      }
   
      /**
      * Constructs a MetadataInvalidNameException with a detail message.
      *
      * @param 	name the offending name.
      * @param	pos the position of the erroneous character.
      * @param	loc the source location of the name (if this is used)
      */
      public MetadataInvalidNameException(String name, int pos, String loc)
      {
          // Same split and bounds rule as the two-argument position form, with the source location
          // added.
          super(Messages.makeTextMetadataMessage041d(name.substring(0, pos), name.substring(pos), loc));
      }

}
