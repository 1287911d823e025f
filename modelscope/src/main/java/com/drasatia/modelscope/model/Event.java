/*
 * Holds the metadata for named events in a static registry keyed by name; constructing an Event
 * registers it and fails if the name is already taken by an event or a behaviour type. Attributes
 * are added in declaration order. A reference attribute whose behaviour type cannot be looked up
 * yet is held as a TemporaryReferenceAttribute and is given a trigger. validateMetadata later
 * replaces each temporary attribute with a ReferenceAttribute and builds the handling callback, so
 * it must run after all behaviour types are loaded. unloadMetadata empties the registry and
 * restarts ID numbering.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.model.callbacks.AttributeCallback;
import com.drasatia.modelscope.model.callbacks.EventHandlingCallback;
import com.drasatia.modelscope.model.callbacks.EventReferenceAttributeCallback;
import com.drasatia.modelscope.model.callbacks.EventValueAttributeCallback;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public class Event implements AttributeOwner, GenericElement, Comparable {
  /**
   * Shared by all events and keyed by event name, so every successful constructor call has the
   * side effect of adding the new event here.
   */
  private static HashMap events = new HashMap();
  /**
   * IDs are handed out in construction order starting at 0, and unloadMetadata sets this back to
   * 0.
   */
  private static int nextID = 0;

  private int id;
  private String sourceLocation = "";
  private String name;
  private boolean isInternal = true;
  private boolean hasCallback = false;
  private EventHandlingCallback handlingCallback = null;
  /**
   * Maps attribute name to Attribute; attributeNames keeps the order in which the attributes were
   * added, which getAttributes and getLogLine follow.
   */
  private HashMap attributes = new HashMap();
  private ArrayList attributeNames = new ArrayList();
  /**
   * Placeholders waiting for validate to resolve their behaviour type; each is also stored in
   * attributes under its name.
   */
  private ArrayList temporaryAttributes = new ArrayList(); 
  /**
   * Keyed by attribute name; holds at most one Trigger per name.
   */
  private HashMap triggers = new HashMap();
  
  private Event() {}
  
  public Event(String name, boolean hasCallback, String sourceLocation) {
    super();
    this.sourceLocation = sourceLocation;
    String otherSourceLocation = null;
    
    // Events and behaviour types share one namespace, so a name already used by either is rejected
    // here.
    if (isDefined(name))
      otherSourceLocation = getEvent(name).getSourceLocation();
    else if (BehaviourType.isDefined(name))
      otherSourceLocation = BehaviourType.getBehaviourType(name).getSourceLocation();
    
    if (otherSourceLocation != null)
      throw new MetadataDuplicationException("Event", name, sourceLocation, otherSourceLocation);
    
    // The ID is taken only after the duplication check, so a rejected name does not use up an ID.
    id = nextID++;
    this.name = name;
    this.hasCallback = hasCallback;
    events.put(name, this);
  }
  
  /**
   * Orders events by name, which is what Arrays.sort in getEvents relies on; the argument must be
   * an Event or the cast fails.
   */
  public int compareTo(Object o) {
    return this.name.compareTo(((Event)o).name);
  }

  private boolean validate() {
    boolean ok = true;

    //validate callback
    try {
      // The callback is built for every event, but a failure counts as an error only when the
      // event declared a callback; otherwise it is ignored.
      handlingCallback = new EventHandlingCallback(name);
    }
    catch (Exception e) {
      if (hasCallback) {
        Logger.println(e.getMessage());
        ok = false;
      }
    }

    //resolve temporary reference attributes
    for (int i = 0; i < temporaryAttributes.size(); i++) {
      TemporaryReferenceAttribute temporaryAttribute = (TemporaryReferenceAttribute) temporaryAttributes.get(i);
      String attributeName = temporaryAttribute.getName();
      // The placeholder is dropped from the map, and on success a ReferenceAttribute takes its
      // place under the same name, so its position in attributeNames is kept.
      attributes.remove(attributeName);

      String attributeTypeName = temporaryAttribute.getTypeName();
      BehaviourType behaviourType = BehaviourType.getBehaviourType(attributeTypeName);
      if (behaviourType != null) {
        attributes.put(attributeName,
                       new ReferenceAttribute(this,
                                              attributeName,
                                              behaviourType,
                                              temporaryAttribute.isVisible(),
                                              temporaryAttribute.requiresCallback(),
                                              temporaryAttribute.getSourceLocation()));
      }
      else {
        String msg = new MetadataUnknownTypeException("Behaviour Type", attributeTypeName, temporaryAttribute.getSourceLocation()).getMessage();
        Logger.println(msg);
        ok = false;
      }
    }
    // Cleared so that a later validate does not try to resolve the same placeholders again.
    temporaryAttributes.clear();
    
    return ok;
  }

  public String getName() {
    return name;
  }
  
  public boolean hasCallback() {
    return hasCallback;
  }
  
  public EventHandlingCallback getCallback() {
    return handlingCallback;
  }
  
  public int getID() {
    return id;
  }
  
  public String getSourceLocation() {
    return sourceLocation;
  }
  
  public void setInternal() {
    isInternal = true;
  }
  
  public void setExternal() {
    isInternal = false;
  }
  
  public boolean isInternal() {
    return isInternal;
  }
  
  /**
   * External events never need callback code; an internal one does if it declared a callback or if
   * any of its attributes requires one.
   */
  public boolean requiresCallbackCode() {
    if (!isInternal)
      return false;
    
    if (hasCallback())
      return true;
    
    Attribute[] attributes = getAttributes();
    for (int i = 0; i < attributes.length; i++)
      if (attributes[i].requiresCallback())
        return true;

    return false;
  }
  
  /**
   * A name already present, whether resolved or still temporary, raises
   * MetadataDuplicationException that reports both source locations.
   */
  public void addAttribute(Attribute attr) {
    String attrName = attr.getName();

    Attribute existing = getAttribute(attrName);
    if (existing != null)
      throw new MetadataDuplicationException("Event Attribute", attrName, attr.getSourceLocation(), existing.getSourceLocation());
    
    if (attr instanceof TemporaryReferenceAttribute) {
      temporaryAttributes.add(attr);
      // Every temporary reference attribute gets a trigger keyed by its name when it is added.
      addTrigger(attrName);
    }
    
    attributes.put(attrName, attr);
    attributeNames.add(attrName);
  }

  /**
   * Looks each name up in order, so the array follows the order in which attributes were added.
   */
  public Attribute[] getAttributes() {
    Attribute[] result = new Attribute[attributeNames.size()];
    for (int i = 0; i < result.length; i++)
      result[i] = getAttribute((String)attributeNames.get(i));
    return result;
  }

  public Trigger getTrigger(String attributeName) {
    return triggers.containsKey(attributeName) ? (Trigger) triggers.get(attributeName) : null;
  }

  public void addTrigger(String attributeName) {
    Trigger trigger = getTrigger(attributeName);
    // Creates a trigger only when none exists, so calling this twice for one attribute keeps the
    // first Trigger.
    if (trigger == null)
      triggers.put(attributeName, new Trigger(name, attributeName));
  } 

  private ArrayList getReferenceAttributeList() {
    ArrayList referenceAttributes = new ArrayList();
    
    Attribute[] attrs = getAttributes();
    for (int i = 0; i < attrs.length; i++) {
      Attribute attr = attrs[i];
      if (attr instanceof ReferenceAttribute)
        referenceAttributes.add(attr);
    }
    return referenceAttributes;
  }
  
  public ReferenceAttribute[] getReferenceAttributes() {
    ArrayList referenceAttributes = getReferenceAttributeList();    
    ReferenceAttribute[] result = new ReferenceAttribute[referenceAttributes.size()];
    referenceAttributes.toArray(result);
    return result;
  }

  /**
   * True when more than one reference attribute has a type that bt includes; for example, two such
   * attributes give count 2 and true, while one gives false.
   */
  public boolean requiresSubscript(BehaviourType bt) {
    int count = 0;
    
    Attribute[] attrs = getAttributes();
    for (int i = 0; i < attrs.length; i++) {
      Attribute attr = attrs[i];
      if (attr instanceof ReferenceAttribute)
        if (bt.includesBehaviour(BehaviourType.getBehaviourType(attr.getTypeName())))
          count++;
    }

    return count > 1;
  }
  
  public boolean hasAttributeNamed(String name) {
    return attributes.containsKey(name);
  }

  public Attribute getAttribute(String name) {
    return hasAttributeNamed(name) ? (Attribute) attributes.get(name) : null;
  }
  
  public AttributeCallback makeValueCallback(Attribute attribute) {
    return new EventValueAttributeCallback(name, attribute.getName());
  }

  public AttributeCallback makeReferenceCallback(Attribute attribute) {
    return new EventReferenceAttributeCallback(name, attribute.getName());
  }
  
  /**
   * Builds a line such as "Event E: a = x; b = y", looking values up by Attribute object rather
   * than by name.
   */
  public String getLogLine(HashMap values) {
    StringBuffer sb = new StringBuffer("Event " + getName() + ": ");
    for (int i = 0; i < attributeNames.size(); i++) {
      String attributeName = (String)attributeNames.get(i);
      try {
        Attribute attribute = getAttribute(attributeName);      
        if (i > 0)
          sb.append("; ");
        sb.append(attributeName);
        sb.append(" = ");
        // If no value is stored for the attribute, logString throws; the catch logs a message and
        // the text already appended for this attribute stays in the line.
        DataType value = (DataType)values.get(attribute);
        sb.append(value.logString());
      }
      catch (Exception e) {
        Logger.println(Messages.makeCallbackMessage015(name, attributeName));      
      }
    }
            
    return sb.toString();
  }

  public static boolean isDefined(String name) {
    return events.containsKey(name);
  }

  public static Event getEvent(String name) {
    return isDefined(name) ? (Event) events.get(name) : null;
  }

  public static Trigger getTrigger(String eventName, String attributeName) {
    Event e = getEvent(eventName);
    return e == null ? null : e.getTrigger(attributeName);
  }

  public static Event[] getEvents() {
    Collection values = events.values();
    Event[] result = new Event[values.size()];
    values.toArray(result);
    // Sorted by name through compareTo, so the order does not depend on the HashMap.
    Arrays.sort(result);
    return result;
  }
  
  public static String[] getEventNames() {
    Event[] eventArray = getEvents();
    String[] names = new String[eventArray.length];
    for (int i = 0; i < eventArray.length; i++)
      names[i] = eventArray[i].getName();
    return names;
  }

  /**
   * Every event is validated, so the errors of all of them are logged.
   */
  public static boolean validateMetadata() {
    boolean ok = true;
    Event[] allEvents = getEvents();
    for (int i = 0; i < allEvents.length; i++)
      ok = allEvents[i].validate() && ok;
    return ok;
  }

  /**
   * Replaces the registry with a new map instead of removing entries one by one.
   */
  public static void unloadMetadata() {
    events = new HashMap();
    nextID = 0;
  }
}
