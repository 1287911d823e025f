/*
 * Metadata exception for a duplicate definition, with a plain message, a type and name, or a type
 * and name with both source locations.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class MetadataDuplicationException extends MetadataException {
  public MetadataDuplicationException() {
    super();
  }
  
  public MetadataDuplicationException(String msg) {
    super(msg);
  }
  
  public MetadataDuplicationException(String type, String name) {
    super(Messages.makeMetadataMessage001(type, name));
  }

  public MetadataDuplicationException(String type, String name, String loc1, String loc2) {
    super(Messages.makeMetadataMessage002(type, name, loc1, loc2));
  }
}
