/*
 * Load-time exception for a behaviour record naming a type that BehaviourType.getBehaviourType
 * does not find; for a root behaviour the whole load aborts.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.text.Messages;

public class PersistentBehaviourUnknownException extends ModelScopeLoadtimeException
{
   public PersistentBehaviourUnknownException()
   {
   }
   
   public PersistentBehaviourUnknownException (PersistentBehaviour behaviour)
   {
      super (Messages.makeInstancesFileMessage004 (behaviour.getTypeName(), behaviour.getLocation()));
   }

}
