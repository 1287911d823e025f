/*
 * Builds a failure reply carrying the request, a message and a reset flag as text children of the
 * failure root, rendered with the requested-rollback XSL.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;
import com.drasatia.modelscope.xml.XMLTextNode;

public class RequestedRollbackResponse extends Response
{
  private String request;
  private String message;
  /**
   * Defaults to true. setResetRequired must be called before getXMLDocument for "false" to appear
   * in the reset element.
   */
  private boolean resetRequired = true;

  private RequestedRollbackResponse()
  {
    
  }

  public RequestedRollbackResponse(String request, String message)
  {
    this.request = request;
    this.message = message;
  }
  
  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeFailureXMLRoot();
    root.add(new XMLTextNode("request", request));
    root.add(new XMLTextNode("message", message));
    root.add(new XMLTextNode("reset", String.valueOf(resetRequired)));
    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getRequestedRollbackXSL();
  }

  public void setResetRequired(boolean resetRequired)
  {
    this.resetRequired = resetRequired;
  }

 
}
