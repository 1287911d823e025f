package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;

// thrown as a result to invalid values found during persistence to instance resolution
public class PersistentValueInvalidException extends ModelScopeLoadtimeException
{
   public PersistentValueInvalidException()
   {
   }
   
   public PersistentValueInvalidException (String msg)
   {
      super (msg);
   }
   
   public PersistentValueInvalidException (PersistentValueAttribute attribute, String msg)
   {
      // The location is appended to the message text rather than held in a field.
      super (msg + " at " + attribute.getLocation());
   }

}
