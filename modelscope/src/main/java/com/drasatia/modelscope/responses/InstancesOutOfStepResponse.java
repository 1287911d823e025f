/*
 * Builds a failure reply carrying the request and a message as text children of the failure root,
 * rendered with the instances-out-of-step XSL. Unlike the error reply, it has no reset element.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;
import com.drasatia.modelscope.xml.XMLTextNode;

public class InstancesOutOfStepResponse extends Response
{
  private String request;
  private String message;

  /**
   * Protected so that subclasses can build the reply without a request or message.
   */
  protected InstancesOutOfStepResponse()
  {    
  }

  public InstancesOutOfStepResponse (String request, String message)
  {
    this.request = request;
    this.message = message;
  }

  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeFailureXMLRoot();
    root.add(new XMLTextNode("request", request));
    root.add(new XMLTextNode("message", message));
    return new XMLDocument(root);
  }
  
  /**
   * Returns the XSL stylesheet to be used to transform this xhtml response into HTML (if
   * necessary)
   */
  public String getStylesheet()
  {
    return ParameterManager.getInstancesOutOfStepXSL();
  }

  
}
