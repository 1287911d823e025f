package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
* Exception class thrown to indicate that an external event has been emitted inappropriately.
*/
public class MetadataInvalidExternalEventUsageException extends MetadataException {

    /**
      * Constructs a MetadataInvalidExternalEventUsageException with no detail message.
      */
      public MetadataInvalidExternalEventUsageException()
      {
      }
 
     /**
      * Constructs a MetadataInvalidExternalEventUsageException with a detail message.
      *
      * @param	eventName the name of the offending external event.
      * @param 	location the source location to use in the comment (optional).
      * @param	usage the incorrect use type (emitted/received/observed).
      * @param 	usageLocation the source location to use in the comment (optional).
      */
      public MetadataInvalidExternalEventUsageException(
      						String eventName, String location, 
      						String usage, String usageLocation)
      {
          // Both location arguments are documented as optional and are passed through unchecked.
          // The message builder must therefore cope with a missing location, and the usage word
          // names which kind of use failed.
          super(Messages.makeTextMetadataMessage028(eventName, location, usage, usageLocation));
      }
}
