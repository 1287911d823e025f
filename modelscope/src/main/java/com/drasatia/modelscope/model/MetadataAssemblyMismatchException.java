/*
 * Metadata exception naming an owned element, its owner and the location where assembly fails to
 * match.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class MetadataAssemblyMismatchException extends MetadataException {
  public MetadataAssemblyMismatchException() {
    super();
  }
  
  public MetadataAssemblyMismatchException(String ownedName, String ownerName, String loc) {
    super(Messages.makeTextMetadataMessage040(ownedName, ownerName, loc));
  }
}
