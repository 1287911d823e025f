package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;
import com.drasatia.modelscope.text.Messages;

// thrown as a result to invalid references found during persistence to instance resolution
public class PersistentReferenceInvalidException extends ModelScopeLoadtimeException
{
   public PersistentReferenceInvalidException()
   {
   }
   
   public PersistentReferenceInvalidException (PersistentReferenceAttribute attr, String msg)
   {
      // Location is kept apart from the message so callers can read it through getLocation.
      super (Messages.makeInstancesFileMessage014 (attr.getName(), attr.getTypeName(), msg));
      location = attr.getLocation();
   }
   // get location
   public String getLocation() {return location;}
   
   // location of exception in source data (i.e. file)
   private String location;
}
