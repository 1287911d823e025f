/*
 * Thrown when an object's ID string is already a key in the loader's ID table, which aborts the
 * whole load.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.text.Messages;

public class PersistentObjectDuplicateIDException extends ModelScopeLoadtimeException
{
   public PersistentObjectDuplicateIDException()
   {
   }
   
   /**
    * The message reports the repeated ID and where its second occurrence sits.
    */
   public PersistentObjectDuplicateIDException (PersistentObject object)
   {
      super (Messages.makeInstancesFileMessage013 (object.getID(), object.getLocation()));
   }

}
