/*
 * Thrown by InstancesLoader.load after any failure is logged; the reader is still closed by load's
 * finally block, and no loaded objects are registered.
 */
package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.text.Messages;

public class PersistentDataNotLoadedException extends ModelScopeLoadtimeException
{
   public PersistentDataNotLoadedException()
   {
      super (Messages.makeInstancesMessage022());
   }
   
   /**
    * sourceName comes from the reader's getSourceName, so the message identifies the failed
    * source.
    */
   public PersistentDataNotLoadedException (String sourceName)
   {
      super (Messages.makeInstancesMessage022 (sourceName));
   }
}
