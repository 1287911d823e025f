/*
 * Builds the success reply listing the instances of a behaviour type within a subset. The
 * constructor runs initialize at once to fill the instances list, which getXMLDocument then places
 * after the subset and behaviour nodes.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLAttribute;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;

public class InstancesResponse extends Response
{

  private Subset subset;
  private BehaviourType behaviourType;
  private Instance[] instances;
  private XMLParentNode list = new XMLParentNode("instances");


  private InstancesResponse()
  {
    
  }

  public InstancesResponse(Subset subset, BehaviourType behaviourType, Instance[] instances)
  {
    this.subset = subset;
    this.behaviourType = behaviourType;
    this.instances = instances;
    initialize();
  }

  private void initialize()
  {
    // The size attribute equals the array length, and there is one instance node per entry in
    // array order, each labelled with the instance's name. An empty array gives size 0 and no
    // children.
    list.addAttribute(new XMLAttribute("size", String.valueOf(instances.length)));
    for (int i = 0; i < instances.length; i++)
    {
      list.add(makeInstanceNode(instances[i], instances[i].getName()));
    }
  }

  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeSuccessXMLRoot();

    XMLParentNode is = new XMLParentNode("instances_of_behaviour");
    is.add(makeSubsetNode(subset));
    is.add(makeBehaviourNode(behaviourType));
    is.add(list);

    root.add(is);
    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getInstancesXSL();
  }


}
