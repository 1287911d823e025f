/*
 * Thrown when an object record is followed by no behaviour, leaving no root type to instantiate;
 * InstancesLoader.load then aborts the entire load.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.text.Messages;

public class PersistentMissingRootException extends ModelScopeLoadtimeException
{
   public PersistentMissingRootException()
   {
   }
   
   public PersistentMissingRootException (PersistentObject object)
   {
      super (Messages.makeInstancesFileMessage011 (object.getLocation()));
   }
}
