/*
 * Load-time exception for a duplicated persistent attribute, built either with no message or with
 * a caller-supplied message handed to the superclass.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;

public class PersistentAttributeDuplicationException extends ModelScopeLoadtimeException
{
   public PersistentAttributeDuplicationException()
   {
   }
   
   public PersistentAttributeDuplicationException (String msg)
   {
      super (msg);
   }
   
   // location of exception in source data (i.e. file)
   private String location;
}
