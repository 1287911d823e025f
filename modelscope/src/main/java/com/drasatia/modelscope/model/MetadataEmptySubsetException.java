/*
 * Metadata exception built from a Subset, using its name in the message.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class MetadataEmptySubsetException extends MetadataException {
  public MetadataEmptySubsetException(){
    super();
  }
  
  public MetadataEmptySubsetException(Subset subset) {
    super(Messages.makeTextMetadataMessage009(subset.getName()));
  }
}
