/*
 * Infrastructure exception for bad facade parameters, with an optional message.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.exceptions.ModelScopeInfrastructureException;

public class FacadeParameterException extends ModelScopeInfrastructureException {
  public FacadeParameterException() {
    super();
  }
  
  public FacadeParameterException(String message) {
    super(message);
  }
}
