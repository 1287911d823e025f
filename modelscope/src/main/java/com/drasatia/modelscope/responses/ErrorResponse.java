/*
 * Builds a failure reply that names the failed request, its message and whether a reset is needed,
 * each as a text child of the failure root, rendered with the error XSL.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;
import com.drasatia.modelscope.xml.XMLTextNode;

public class ErrorResponse extends Response
{
  private String request;
  private String message;
  /**
   * Defaults to true, so the reset element reads "true" unless setResetRequired(false) is called
   * before getXMLDocument builds the document.
   */
  private boolean resetRequired = true;
  
  protected ErrorResponse()
  {    
  }

  public ErrorResponse (String request, String message)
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
  
  /**
   * Returns the XSL stylesheet to be used to transform this xhtml response into HTML (if
   * necessary)
   */
  public String getStylesheet()
  {
    return ParameterManager.getErrorXSL();
  }

  public void setResetRequired(boolean resetRequired)
  {
    this.resetRequired = resetRequired;
  }

 
}
