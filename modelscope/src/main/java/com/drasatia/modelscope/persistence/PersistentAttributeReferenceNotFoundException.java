/*
 * Load-time exception for a reference whose stored ID matches no object read in the same load;
 * InstancesLoader logs its message and keeps resolving the others.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.text.Messages;

public class PersistentAttributeReferenceNotFoundException extends ModelScopeLoadtimeException
{
   public PersistentAttributeReferenceNotFoundException()
   {
   }
   
   /**
    * The attribute's value is the unmatched target ID, reported with its name, type and location.
    */
   public PersistentAttributeReferenceNotFoundException (PersistentAttribute attribute)
   {
      super (Messages.makeInstancesFileMessage009 (attribute.getName(), attribute.getTypeName(), attribute.getValue(), attribute.getLocation()));
   }

}
