/*
 * Builds the reply listing optative post-state errors: a poststate_errors element tagged
 * error_type optative, holding one error node for every transition the checker reports.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.instances.BehaviourInstanceTransition;
import com.drasatia.modelscope.instances.PostStateChecker;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLAttribute;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;

public class OptativePostStateErrorsResponse extends Response
{

  private PostStateChecker checker;

  private OptativePostStateErrorsResponse()
  {
  }

  public OptativePostStateErrorsResponse(PostStateChecker checker)
  {
    this.checker = checker;
  }

  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeSuccessXMLRoot();

    XMLParentNode ie = new XMLParentNode("poststate_errors");
    ie.addAttribute(new XMLAttribute("error_type", "optative"));
    root.add(ie);
    // Unlike the indicative reply, no transition is filtered out. Both replies share the
    // post-state error XSL and are told apart only by error_type.
    for (int i = 0; i < checker.size(); i++)
    {
      BehaviourInstanceTransition bit = checker.getTransition(i);
      ie.add(makePostStateErrorNode(bit));
    }
    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getPostStateErrorXSL();
  }

}
