/*
 * Builds a success reply that only confirms an action by name, as an action element carrying a
 * name attribute, rendered with the confirm XSL.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLAttribute;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;

public class ConfirmResponse extends Response
{

  /**
   * Package-visible, so classes in the same package can read or replace the name after
   * construction.
   */
  String actionName;
  private ConfirmResponse ()
  {
  }
  
  public ConfirmResponse (String actionName)
  {
    this.actionName = actionName;
  }
  
  XMLDocument getXMLDocument ()
  {
    XMLParentNode root = makeSuccessXMLRoot();

    XMLParentNode action = new XMLParentNode("action");
    action.addAttribute(new XMLAttribute("name", actionName));
    
    root.add(action);
    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getConfirmXSL();
  }

  
}
