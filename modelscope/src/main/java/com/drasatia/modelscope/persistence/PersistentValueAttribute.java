/*
 * Stored attribute holding a literal value as text, with a check that normalises it through
 * ValueTypeFactory.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.datatypes.ValueTypeFactory;

public final class PersistentValueAttribute extends PersistentAttribute
{
   protected PersistentValueAttribute()
   {}
   
   public PersistentValueAttribute (String name, String typeName, String value)
   {
      super (name, typeName, value);
   }
   
   // get and validate value
   public void parseValue() throws PersistentValueInvalidException
   {
      // Replaces the text with the parsed value's string form; on any parse failure value stays
      // unchanged and PersistentValueInvalidException carries the original message.
      try
      {
         value = ValueTypeFactory.parseFrom (typeName, value).toString();
      }
      catch (Exception e)
      {
         throw new PersistentValueInvalidException (e.getMessage());
      }
   }
}
