/*
 * Metadata exception for an invalid named behaviour, reporting the behaviour type, the reason and
 * the location.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class InvalidNamedBehaviourException extends MetadataException {
  public InvalidNamedBehaviourException() {
    super();
  }
  
  public InvalidNamedBehaviourException (String behaviourTypeName, String reason, String loc) {
    super(Messages.makeTextMetadataMessage039(behaviourTypeName, reason, loc));
  }
}
