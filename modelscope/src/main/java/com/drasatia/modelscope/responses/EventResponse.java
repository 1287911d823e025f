/*
 * Builds the success reply that shows an event's attributes for one instance, taking each
 * attribute's current value from the presentation event. The constructor stores its inputs and at
 * once runs initialize, which builds the attributes element, counts visible attributes and
 * collects reference attributes. getXMLDocument later wraps that prebuilt element with subset,
 * behaviour, event and instance nodes, then appends the reference attribute names and the visible
 * count. Changes made to the wrappers after construction do not reach the document.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ReferenceTypeList;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.PrepresentationEvent;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.EventAttributeWrapper;
import com.drasatia.modelscope.model.EventReferenceListAttributeWrapper;
import com.drasatia.modelscope.model.EventValueAttributeWrapper;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLAttribute;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;
import com.drasatia.modelscope.xml.XMLTextNode;

import java.util.ArrayList;

public class EventResponse extends Response
{
  private Subset subset;
  private BehaviourType behaviourType;
  private Event event;
  private Instance instance;
  private PrepresentationEvent ppe;
  private XMLParentNode attributes = new XMLParentNode("attributes");
  /**
   * Counts visible value attributes and visible reference-list attributes only. Single reference
   * attributes are never counted, even when visible.
   */
  private int visibleAttributeCount = 0;
  /**
   * Holds the Attribute objects for both single references and reference lists, in event attribute
   * order. Each one's index becomes its name's id in getXMLDocument.
   */
  private ArrayList referenceAttributes = new ArrayList();
  

  private EventResponse()
  {
  }

  public EventResponse(Subset subset, BehaviourType behaviourType, Event event, Instance instance, PrepresentationEvent ppe)
  {
    this.subset = subset;
    this.behaviourType = behaviourType;
    this.event = event;
    this.instance = instance;
    this.ppe = ppe;
    initialize();
  }

  private void initialize()
  {
    Attribute[] attrs = event.getAttributes();
    for (int j = 0; j < attrs.length; j++)
    {
      Attribute attribute = attrs[j];
      String name = attribute.getName();
      String typeName = attribute.getTypeName();
      // The wrapper is looked up by name and type name. The runtime class of its value decides
      // which of the three branches below shapes the node.
      EventAttributeWrapper wrapper = ppe.getAttributeWrapper(name, typeName);
      DataType value = wrapper.getValue();
      XMLParentNode attributeNode = new XMLParentNode("attribute");
      XMLParentNode subnode;
      if (value instanceof ValueType)
      {
        if (attribute.isVisible())
          visibleAttributeCount++;
        subnode = new XMLParentNode("value_attribute");
        EventValueAttributeWrapper valueWrapper = (EventValueAttributeWrapper) wrapper;
        // hasRule is written as yes or no. The rule and its error message are added only when a
        // rule exists.
        subnode.addAttribute(new XMLAttribute("hasRule", valueWrapper.hasRule()
            ? "yes"
            : "no"));
        subnode.add(makeFormValueAttributeNode((ValueType) value));
        if (valueWrapper.hasRule())
        {
          subnode.add(new XMLTextNode("rule", valueWrapper.getRule()));
          subnode.add(new XMLTextNode("message", valueWrapper.getErrorMessage()));
        }
      }
      else if (value instanceof ReferenceType)
      {
        referenceAttributes.add(attribute);
        subnode = new XMLParentNode("reference_attribute");
        subnode.add(makeReferenceAttributeNode((ReferenceType) value));
      }
      else // reference list attribute
      {
        // Any value that is neither a ValueType nor a ReferenceType lands here and is cast to the
        // reference-list wrapper and type, so any other kind would throw ClassCastException.
        referenceAttributes.add(attribute);
        if (attribute.isVisible())
          visibleAttributeCount++;
        subnode = new XMLParentNode("reference_list_attribute");
        EventReferenceListAttributeWrapper listWrapper = (EventReferenceListAttributeWrapper) wrapper;
        // The tag attribute appears only on tagged lists and carries the tag id as text.
        if (listWrapper.isTagged())
          subnode.addAttribute(new XMLAttribute("tag", String.valueOf(listWrapper.getTagID())));
        // The event's trigger for this attribute name is passed along with the list to build the
        // list node.
        Trigger trigger = event.getTrigger(attribute.getName());
        subnode.add(makeReferenceAttributeListNode(trigger, (ReferenceTypeList) value));
      }
      // Visibility, name and datatype are added after the branch-specific content, for every kind
      // of attribute.
      subnode.addAttribute(new XMLAttribute("visibility", attribute.isVisible()
          ? "visible"
          : "hidden"));
      subnode.add(new XMLTextNode("name", name));
      subnode.add(new XMLTextNode("datatype", typeName));
      attributeNode.add(subnode);
      attributes.add(attributeNode);
    }
    attributes.addAttribute(new XMLAttribute("visibleAttributeCount", String.valueOf(visibleAttributeCount)));
  }

  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeSuccessXMLRoot();

    XMLParentNode ea = new XMLParentNode("attributes_of_event");
    ea.add(makeSubsetNode(subset));
    ea.add(makeBehaviourNode(behaviourType));
    ea.add(makeEventNode(event));
    ea.add(makeInstanceNode(instance));
    ea.add(attributes);
    XMLParentNode referenceAttributesNode = new XMLParentNode("reference_attribute_names");
    // Example: a visible value, a visible reference and a hidden reference list give
    // visibleAttributeCount 1 and size 2. The two names get ids "0" and "1" in collection order.
    int referenceAttributesCount = referenceAttributes.size();
    referenceAttributesNode.addAttribute(new XMLAttribute("size", String.valueOf(referenceAttributesCount)));
    for (int j = 0; j < referenceAttributesCount; j++)
    {
      referenceAttributesNode.add(makeGenericNode("reference_attribute_name", String.valueOf(j), ((ReferenceAttribute) referenceAttributes
          .get(j)).getName()));
    }
    ea.add(referenceAttributesNode);
    ea.add(new XMLTextNode("visibleAttributeCount", String.valueOf(visibleAttributeCount)));
    root.add(ea);
    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getEventXSL();
  }

}
