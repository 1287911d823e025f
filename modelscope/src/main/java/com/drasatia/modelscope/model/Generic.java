/*
 * Keeps a static registry of named generics, each an ordered list of element names with optional
 * subscripts, where an element may be an event or another generic. validateMetadata resolves the
 * names into elements and rejects unknown names and external events. After that, expand flattens a
 * generic recursively into distinct ExpandedGeneric entries, merging each element's own subscript
 * with the one passed down and throwing GenericSubscriptConflictException when they differ or when
 * the results use subscripts inconsistently with each other. unloadMetadata empties the registry
 * and restarts ID numbering.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.model.compilation.ExpandedGeneric;
import com.drasatia.modelscope.model.compilation.GenericSubscriptConflictException;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class Generic implements GenericElement, Constants, Comparable {
  private static HashMap generics = new HashMap();
  private static int nextID = 0;
  
  private int id;
  private String sourceLocation = "";
  private String name;
  private ArrayList elementNames = new ArrayList();
  /**
   * Parallel to elementNames, with the same index for each element; an entry may be null or empty.
   */
  private ArrayList subscripts = new ArrayList();
  /**
   * Filled by validate and read by expand, so validation must run before expanding.
   */
  private GenericElement[] elements;
  
  private Generic() {}
  
  public Generic(String name, String sourceLocation) {
    super();
    this.sourceLocation = sourceLocation;
    String otherSourceLocation = null;

    // A generic name may not repeat another generic, a behaviour type or an event.
    if (isDefined(name))
      otherSourceLocation = getGeneric(name).getSourceLocation();
    else if (BehaviourType.isDefined(name))
      otherSourceLocation = BehaviourType.getBehaviourType(name).getSourceLocation();
    else if (Event.isDefined(name))
      otherSourceLocation = Event.getEvent(name).getSourceLocation();

    if (otherSourceLocation != null)
      throw new MetadataDuplicationException("Generic", name, sourceLocation,
                                             otherSourceLocation);

    id = nextID++;
    this.name = name;
    generics.put(name, this);
  }
  
  public void addElement(String name, String subscript) {
    elementNames.add(name);
    subscripts.add(subscript);
  }

  /**
   * When a name is registered both as a generic and as an event, the generic is returned.
   */
  private GenericElement getGenericElement(String name) {
    if (isDefined(name))
      return getGeneric(name);
    else if (Event.isDefined(name))
      return Event.getEvent(name);
    return null;
  }

  private boolean validate() {
    boolean ok = true;
    int size = elementNames.size();
    elements = new GenericElement[size];
    
    for (int i = 0; i < size; i++) {
      String elementName = (String)elementNames.get(i);
      GenericElement element = getGenericElement(elementName);
      // The element is still stored as null and the loop goes on, so every bad name is logged in
      // one pass.
      if (element == null) {
        String msg = new MetadataUnknownTypeException("Event/Generic", elementName, getSourceLocation()).getMessage();
        Logger.println(msg);
        ok =false;
      }
      // External events may not be grouped in a generic; this is logged and reported through the
      // result.
      if (element instanceof Event && !((Event)element).isInternal()) {
        Event e = (Event)element;
        String msg = new MetadataInvalidExternalEventUsageException(e.getName(), e.getSourceLocation(), "generic", getSourceLocation()).getMessage();
        Logger.println(msg);
        ok = false;
      }
      elements[i] = element;
    }
    
    return ok;
  }
  
  public String getName() {
    return name;
  }
  
  public int getID() {
    return id;
  }
  
  public String getSourceLocation() {
    return sourceLocation;
  }

  public int compareTo(Object o) {
    return this.name.compareTo(((Generic)o).name);
  }
  
  private void expand(String subscript, ArrayList expansion) {
    for (int i = 0; i < elements.length; i++) {
      GenericElement element = elements[i];
      String eventName = element.getName();
      String subscriptInMetadata = (String) subscripts.get(i);
      String subscriptToUse;
      
      // Merges subscripts: an outer "" with an element subscript "i" uses "i"; an outer "j" with a
      // null or empty element subscript uses "j"; an outer "j" with "i" throws.
      if (subscript.equals("")) {
        subscriptToUse = (subscriptInMetadata == null ? "" : subscriptInMetadata);
      }
      else {
        if (subscriptInMetadata == null || subscriptInMetadata.equals(""))
          subscriptToUse = subscript;
        else {
          if (!subscript.equals(subscriptInMetadata))
            throw new GenericSubscriptConflictException(getName(), eventName, subscriptInMetadata, subscript);
          subscriptToUse = subscript;
        }
      }
      
      if (element instanceof Event) {
        ExpandedGeneric expanded = new ExpandedGeneric(eventName, subscriptToUse);
        // Relies on ExpandedGeneric equality so that an event reached through several paths with
        // the same subscript appears only once.
        if (!expansion.contains(expanded))
          expansion.add(expanded);
      }
      else
        ((Generic)element).expand(subscriptToUse, expansion);
      
    }
  }
  
  public ExpandedGeneric[] expand(String subscript) {
    ArrayList expansion = new ArrayList();
    expand(subscript, expansion);
    ExpandedGeneric[] result = new ExpandedGeneric[expansion.size()];
    expansion.toArray(result);
    // Checks every ordered pair of results, so any two entries with inconsistent subscripts make
    // the whole expansion fail.
    for (int i = 0; i < result.length; i++) {
      ExpandedGeneric first = result[i];
      for (int j = 0; j < result.length; j++) {
        ExpandedGeneric second = result[j];  
        if (i != j && !first.usesSubscriptsConsistentlyWith(second))
          throw new GenericSubscriptConflictException(this.name, first.getEventName());
      }
    }
    return result;
  }
  
  public static boolean isDefined(String name) {
    return generics.containsKey(name);
  }
  
  public static Generic getGeneric(String name) {
    return isDefined(name) ? (Generic)generics.get(name) : null;
  }

  public static Generic[] getGenerics() {
    Collection values = generics.values();
    Generic[] result = new Generic[values.size()];
    values.toArray(result);
    // Returned in HashMap order; unlike Event.getEvents, this array is not sorted.
    return result;
  }

  public static boolean validateMetadata() {
    boolean ok = true;
    Generic[] allGenerics = getGenerics();
    for (int i = 0; i < allGenerics.length; i++)
      ok = allGenerics[i].validate() && ok;
    return ok;
  }
  
  /**
   * Replaces the registry with a new map and restarts IDs at 0.
   */
  public static void unloadMetadata() {
    generics = new HashMap();
    nextID = 0;
  }
}
