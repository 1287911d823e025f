/*
 * Builds the success reply listing the events available to an instance in a subset, with each
 * event's status. The constructor runs initialize at once, which asks the instance for its
 * events-in-context statuses and turns each one into a trigger node. getXMLDocument later wraps
 * that prebuilt events list with subset, behaviour and instance nodes.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.instances.EventInContextStatus;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLAttribute;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;

public class EventsResponse extends Response
{
  private Subset subset;
  private BehaviourType behaviourType;
  private Instance instance;
  private XMLParentNode list = new XMLParentNode("events");


  private EventsResponse()
  {
  }

  public EventsResponse(Subset subset, BehaviourType behaviourType, Instance instance)
  {
    this.subset = subset;
    this.behaviourType = behaviourType;
    this.instance = instance;
    initialize();
  }

  private void initialize()
  {

    
    EventInContextStatus[] events = instance.getEventsInContextStatusList(subset);
    // The size attribute records the number of statuses, which equals the number of trigger
    // children added below.
    list.addAttribute(new XMLAttribute("size", String.valueOf(events.length)));
    for (int i = 0; i < events.length; i++)
    {
      String eventName = events[i].getEventName();
      XMLParentNode trigger = new XMLParentNode("trigger");
      trigger.addAttribute(new XMLAttribute("isAllowed", String.valueOf(events[i].isAllowed())));
      trigger.addAttribute(new XMLAttribute("isDesired", String.valueOf(events[i].isDesired())));
      Event event = Event.getEvent(eventName);
      // True when the global parameter makes subscripts mandatory. Only otherwise does the event
      // decide, for the type of the instance's root, so requiresSubscript is not called while the
      // parameter is on.
      boolean requiresSubscript = ParameterManager.subscriptsMandatory() || event.requiresSubscript(instance.getRoot().getType());
      trigger.addAttribute(new XMLAttribute("requiresSubscript", String.valueOf(requiresSubscript)));
      // The event name serves as both the id and the text of the generic node, and the subscript
      // below is written the same way.
      trigger.add(makeGenericNode("event", eventName, eventName));
      String subscript = events[i].getSubscript();
      trigger.add(makeGenericNode("subscript", subscript, subscript));
      list.add(trigger);
    }
  }

  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeSuccessXMLRoot();

    XMLParentNode ec = new XMLParentNode("events_in_context");
    ec.add(makeSubsetNode(subset));
    ec.add(makeBehaviourNode(behaviourType));
    ec.add(makeInstanceNode(instance));
    ec.add(list);

    root.add(ec);
    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getEventsXSL();
  }

}
