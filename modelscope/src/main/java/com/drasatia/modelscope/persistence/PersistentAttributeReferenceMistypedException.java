/*
 * Load-time exception for a stored reference whose target object lacks the referenced behaviour
 * type; InstancesLoader only logs its message and carries on loading.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.text.Messages;

public class PersistentAttributeReferenceMistypedException extends ModelScopeLoadtimeException
{
   public PersistentAttributeReferenceMistypedException()
   {
   }
   
   /**
    * The message combines the attribute name, type name, stored target ID and source location.
    */
   public PersistentAttributeReferenceMistypedException (PersistentAttribute attribute)
   {
      super (Messages.makeInstancesFileMessage008 (attribute.getName(), attribute.getTypeName(), attribute.getValue(), attribute.getLocation()));
   }
}
