/*
 * Metadata exception naming the behaviour type involved in a circular assembly.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class MetadataCircularAssemblyException extends MetadataException {
  public MetadataCircularAssemblyException(){
    super();
  }
  
  public MetadataCircularAssemblyException(String behaviourTypeName) {
    super(Messages.makeTextMetadataMessage008(behaviourTypeName));
  }
}
