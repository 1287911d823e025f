package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.parameters.ParameterManager;

/**
 * Same XML as ErrorResponse, with reset required by default, but rendered with the
 * policy-violation stylesheet.
 */
public class PolicyViolationResponse extends ErrorResponse
{
  private String request;
  private String message;
  private boolean resetRequired = true;
  
  protected PolicyViolationResponse()
  {    
  }

  public PolicyViolationResponse (String request, String message)
  {
    // The fields declared here hide the parent's; the request and message passed in reach the XML
    // only through this super call.
    super(request, message);
  }


  /**
   * Returns the XSL stylesheet to be used to transform this xhtml response into HTML (if
   * necessary)
   */
  public String getStylesheet()
  {
    return ParameterManager.getPolicyViolationXSL();
  }
  
}
