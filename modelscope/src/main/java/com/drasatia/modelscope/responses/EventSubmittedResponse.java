/*
 * Builds the success reply sent after an event has been submitted. It echoes the subset, behaviour
 * type, event and instance under an event_submitted element and names the event-success XSL for
 * rendering.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.SubmitToModelEvent;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;

public class EventSubmittedResponse extends Response
{
  private Subset subset;
  private BehaviourType behaviourType;
  private Event event;
  private Instance instance;
  private SubmitToModelEvent stm;

  private EventSubmittedResponse()
  {
  }

  /**
   * Inputs are stored as given and nothing is built until getXMLDocument, so each call builds the
   * tree afresh from the current state of these objects.
   */
  public EventSubmittedResponse(Subset subset, BehaviourType behaviourType, Event event, Instance instance, SubmitToModelEvent stm)
  {
    this.subset = subset;
    this.behaviourType = behaviourType;
    this.event = event;
    this.instance = instance;
    this.stm = stm;
  }

  XMLDocument getXMLDocument()
  {
    XMLParentNode root = makeSuccessXMLRoot();

    XMLParentNode submitted = new XMLParentNode("event_submitted");
    submitted.add(makeSubsetNode(subset));
    submitted.add(makeBehaviourNode(behaviourType));
    submitted.add(makeEventNode(event));
    submitted.add(makeInstanceNode(instance));

    root.add(submitted);

    return new XMLDocument(root);
  }

  public String getStylesheet()
  {
    return ParameterManager.getEventSuccessXSL();
  }

}
