/*
 * Metadata exception for an invalid trigger on a behaviour type. One constructor names the event
 * and the other also names the attribute.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class InvalidTriggerException extends MetadataException {
  public InvalidTriggerException() {
    super();
  }
  
  public InvalidTriggerException (String behaviourTypeName, String eventName, String location) {
    super(Messages.makeTextMetadataMessage011(behaviourTypeName, eventName, location));
  }

  public InvalidTriggerException (String behaviourTypeName, String eventName, String attributeName, String location) {
    super(Messages.makeTextMetadataMessage012(behaviourTypeName, eventName, attributeName, location));
  }
}
