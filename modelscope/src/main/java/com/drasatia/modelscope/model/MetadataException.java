/*
 * Common base for metadata modelling errors, with or without a message.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;

public class MetadataException extends ModelScopeModellingErrorException {
  public MetadataException() {
    super();
  }
  
  public MetadataException(String msg) {
    super(msg);
  }
}
