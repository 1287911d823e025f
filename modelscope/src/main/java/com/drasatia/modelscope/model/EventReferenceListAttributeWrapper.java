/*
 * Wraps a list-valued reference attribute of an event and exposes it through the
 * EventReferenceAttribute callback interface. The references are copied into a private list when
 * the wrapper is built, so removals here leave the ReferenceTypeList that was passed in untouched.
 * At most one entry can be tagged at a time; when no entry is tagged, tagged holds the null
 * reference rather than Java null. Removing the tagged entry also clears the tag.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.EventReferenceAttribute;
import com.drasatia.modelscope.callbacks.Instance;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ReferenceTypeList;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;
import java.util.Collection;

public class EventReferenceListAttributeWrapper extends EventAttributeWrapper implements EventReferenceAttribute {
  private String name;
  private String typeName;
  private ArrayList instances = new ArrayList();
  /**
   * Never Java null, since the constructor and untag set it to the null reference, so isTagged can
   * always call isNullReference on it.
   */
  private ReferenceType tagged;
  
  private EventReferenceListAttributeWrapper() {}
  
  public EventReferenceListAttributeWrapper(String name, String typeName, ReferenceTypeList value) {
    super();
    this.name = name;
    this.typeName = typeName;
    for (int i = 0; i < value.size(); i++)
      instances.add(value.get(i));
    untag();
  }

  public DataType getValue() {
    // Builds a new list on each call, so it reflects any removals made so far.
    ReferenceTypeList result = new ReferenceTypeList(typeName);
    for (int i = 0; i < instances.size(); i++)
      result.add((ReferenceType)instances.get(i));
    return result;
  }

  public int size() {
     return instances.size();
   }

   private boolean inRange(int index) {
     return (index >= 0) && (index < instances.size());
   }

   /**
    * Out-of-range indexes, including negative ones, give null; otherwise a new Behaviour wrapping
    * the referenced object is returned on each call.
    */
   public Instance get(int index) {
     if (!inRange(index))
       return null;
     
     Behaviour result = new Behaviour();
     result.setObject(((ReferenceType)instances.get(index)).getObject());
     return result;     
   }

   public int getTagID() {
     return tagged.getObject().getID();
   }

   public void tag(com.drasatia.modelscope.instances.Instance instance) {
     for (int i = 0; i < instances.size(); i++) {
       ReferenceType reference = (ReferenceType) instances.get(i);
       com.drasatia.modelscope.instances.Instance candidate = reference.getObject();
       // Matches by object identity; if no reference points to the instance, the current tag stays
       // unchanged.
       if (candidate == instance) {
         tagged = reference;
         return;
       }
     }
   }

   public void tag(Instance behaviour) {
     try {
       // A caller object that is not a Behaviour makes the cast fail, and the exception is
       // swallowed, so the call does nothing.
       com.drasatia.modelscope.instances.Instance instance = ((Behaviour)behaviour).getObject();
       tag(instance);
     }
     catch (Exception e) {}
   }

   public void untag() {
     tagged = ReferenceType.getNullReference();
   }

   public boolean isTagged() {
     return !tagged.isNullReference();
   }

   public void remove(Instance instanceToRemove) {
     com.drasatia.modelscope.instances.Instance object = null;
     
     try {
       object = ((Behaviour)instanceToRemove).getObject();
       for (int i = 0; i < instances.size(); i++) {
         ReferenceType reference = (ReferenceType) instances.get(i);
         com.drasatia.modelscope.instances.Instance candidate = reference.getObject();
         if (candidate == object) {
           // Only the first matching reference is removed, and the tag is cleared if that
           // reference was the tagged one.
           instances.remove(reference);
           if (tagged == reference)
             untag();
           return;
         }
       }
     }
     catch (Exception e) {
       // Reached when the argument is not a Behaviour; the list is left unchanged.
       Logger.println(Messages.makeInstancesMessage028(name));
     }
   }

   public void removeAll(Collection instancesToRemove) {
     try {
       // Elements that are not Instance objects make toArray throw, which is caught and logged.
       Instance[] array = new Instance[instancesToRemove.size()];
       instancesToRemove.toArray(array);
       for (int i = 0; i < array.length; i++)
         remove(array[i]);
     }
     catch (Exception e) {
       Logger.println(Messages.makeInstancesMessage028(name));
     }
   }
}
