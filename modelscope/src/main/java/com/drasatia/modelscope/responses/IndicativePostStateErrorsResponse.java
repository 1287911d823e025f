/*
 * Builds the reply listing indicative post-state errors: a poststate_errors element tagged
 * error_type indicative, holding one error node per essential transition from the checker.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.instances.BehaviourInstanceTransition;
import com.drasatia.modelscope.instances.PostStateChecker;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLAttribute;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;

public class IndicativePostStateErrorsResponse extends Response
{
  private PostStateChecker checker;

  private IndicativePostStateErrorsResponse()
  {
  }

  public IndicativePostStateErrorsResponse(PostStateChecker checker)
  {
    this.checker = checker;
  }

  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeSuccessXMLRoot();

    XMLParentNode ie = new XMLParentNode("poststate_errors");
    ie.addAttribute(new XMLAttribute("error_type", "indicative"));
    root.add(ie);
    for (int i = 0; i < checker.size(); i++)
    {
      BehaviourInstanceTransition transition = checker.getTransition(i);
      // Non-essential transitions are skipped. With five transitions of which two are essential,
      // only two error nodes appear, whereas the optative reply lists every transition.
      if (transition.isEssential())
        ie.add(makePostStateErrorNode(transition));
    }
    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getPostStateErrorXSL();
  }

}
