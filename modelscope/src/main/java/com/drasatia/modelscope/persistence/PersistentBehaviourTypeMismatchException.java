/*
 * Load-time exception for a behaviour record whose type is not part of its object's composition;
 * the loader logs it and skips that behaviour's attributes.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.text.Messages;

public class PersistentBehaviourTypeMismatchException extends ModelScopeLoadtimeException
{
   public PersistentBehaviourTypeMismatchException()
   {
   }
   
   /**
    * behaviourType is the object's root type, named first in the message, then the stored
    * behaviour type and its location.
    */
   public PersistentBehaviourTypeMismatchException (PersistentBehaviour behaviour, BehaviourType behaviourType)
   {
      super (Messages.makeInstancesFileMessage010 (behaviourType.getName(), behaviour.getTypeName(), behaviour.getLocation()));
   }
}
