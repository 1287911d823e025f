/*
 * Builds the success reply listing the behaviour types of one subset. The constructor stores the
 * subset and array, and getXMLDocument nests a subset node and then one behaviour node per array
 * entry under behaviours_in_subset. getStylesheet names the behaviours XSL used to render the
 * result.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;

public class BehaviourTypesResponse extends Response
{
  private Subset subset;
  private BehaviourType[] behaviourTypes;

  private BehaviourTypesResponse()
  {
    
  }

  public BehaviourTypesResponse(final Subset subset, final BehaviourType[] behaviourTypes)
  {
    this.subset = subset;
    this.behaviourTypes = behaviourTypes;
  }

  
  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeSuccessXMLRoot();
    
    XMLParentNode bs = new XMLParentNode("behaviours_in_subset");
    bs.add(makeSubsetNode(subset));

    XMLParentNode list = new XMLParentNode("behaviours");
    // Array order is kept in the output. An empty array gives an empty behaviours element, and a
    // null array throws NullPointerException here.
    for (int i = 0; i < behaviourTypes.length; i++)
      list.add(makeBehaviourNode(behaviourTypes[i]));

    bs.add(list);
    root.add(bs);
    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getBehavioursXSL();
  }


  
}
