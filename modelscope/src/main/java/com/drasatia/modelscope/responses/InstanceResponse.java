/*
 * Builds the success reply showing every attribute of an instance with its current value. The
 * constructor runs initialize at once, which walks all behaviours the instance has, not just the
 * given behaviour type. It adds one attribute node per attribute of each behaviour's type, and
 * makeAttributeNode fetches each value from the instance. getXMLDocument then wraps that prebuilt
 * list with subset, behaviour and instance nodes.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.instances.BehaviourInstance;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLAttribute;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLNode;
import com.drasatia.modelscope.xml.XMLParentNode;
import com.drasatia.modelscope.xml.XMLTextNode;

public class InstanceResponse extends Response
{
  private Subset subset;
  private BehaviourType behaviourType;
  private Instance instance;
  private XMLParentNode list = new XMLParentNode("attributes");

  private InstanceResponse()
  {
    
  }

  public InstanceResponse(Subset subset, BehaviourType behaviourType, Instance instance)
  {
    this.subset = subset;
    this.behaviourType = behaviourType;
    this.instance = instance;
    initialize();
  }

  private void initialize()
  {
    BehaviourInstance[] behaviours = instance.getBehaviours();
    // Behaviours are taken in instance order, then attributes in type order. An instance with two
    // behaviours whose types have three and two attributes gives five attribute nodes.
    for (int i = 0; i < behaviours.length; i++)
    {
      BehaviourType bt = behaviours[i].getType();
      String behaviourTypeName = bt.getName();
      Attribute[] attrs = bt.getAttributes();
      for (int j = 0; j < attrs.length; j++)
        list.add(makeAttributeNode(behaviourTypeName, attrs[j]));
    }
  }

  private XMLNode makeAttributeNode(String behaviourTypeName, Attribute attribute)
  {
    XMLParentNode result = new XMLParentNode("attribute");
    String attributeName = attribute.getName();
    String attributeTypeName = attribute.getTypeName();
    // The value is looked up by behaviour type name, attribute name and attribute type name, so
    // attributes that share a name under different behaviours are looked up separately.
    DataType dt = instance.getAttribute(behaviourTypeName, attributeName, attributeTypeName);
    result.addAttribute(new XMLAttribute("visibility", attribute.isVisible() ? "visible" : "hidden"));
    result.add(new XMLTextNode("behaviour", behaviourTypeName));
    result.add(new XMLTextNode("name", attributeName));
    result.add(new XMLTextNode("datatype", attributeTypeName));
    // Anything that is not a ValueType is cast to ReferenceType, so a value of any other kind
    // would throw ClassCastException.
    if (dt instanceof ValueType)
      result.add(makeValueAttributeNode((ValueType)dt));
    else
      result.add(makeReferenceAttributeNode((ReferenceType) dt));
    return result;
  }

  /**
   * Returns the XML document for this query
   */
  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeSuccessXMLRoot();
    XMLParentNode ai = new XMLParentNode("attributes_of_instance");
    ai.add(makeSubsetNode(subset));
    ai.add(makeBehaviourNode(behaviourType));
    ai.add(makeInstanceNode(instance));
    ai.add(list);
    root.add(ai);
    return new XMLDocument(root);
  }

  /**
   * Returns the XSL stylesheet to be used for this response
   */
  public String getStylesheet()
  {
    return ParameterManager.getInstanceXSL();
  }


}
