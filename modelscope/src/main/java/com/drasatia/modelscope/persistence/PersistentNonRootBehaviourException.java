/*
 * Thrown when an object's first behaviour names a type whose canBeInstantiated returns false, so
 * it cannot act as root; the whole load then aborts.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.text.Messages;

public class PersistentNonRootBehaviourException extends ModelScopeLoadtimeException
{
   public PersistentNonRootBehaviourException()
   {
   }
   
   public PersistentNonRootBehaviourException (PersistentBehaviour behaviour)
   {
      super (Messages.makeInstancesFileMessage012 (behaviour.getTypeName(), behaviour.getLocation()));
   }

}
