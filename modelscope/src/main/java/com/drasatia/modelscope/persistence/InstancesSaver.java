package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.instances.BehaviourInstance;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.InstanceSpace;
import com.drasatia.modelscope.instances.ObjectInstance;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.ValueAttribute;

import java.util.Arrays;

/**
 * Writes every non-seed instance through an InstancesWriter in the order the loader reads them
 * back: object, behaviours, attributes.
 */
public class InstancesSaver
{
   private InstancesSaver() {}
   
   public InstancesSaver (InstancesWriter writer)
   {
      this.writer = writer;
   }

   // underlying writer
   private InstancesWriter writer;
   
   // save all non-seed instances through the writer
   public int save()
   {
      // Sorting uses the instances' natural ordering so the output order is repeatable between
      // saves.
      Instance[] data = InstanceSpace.selectNonSeedInstances();
      Arrays.sort (data);
      // retrieve and save all
      try
      {
         for (int i = 0; i < data.length; i++)
         {
            // Every non-seed instance is assumed to be an ObjectInstance; any other kind fails the
            // cast.
            saveObject ((ObjectInstance)data[i]);
         }
      }
      finally
      {
         // The writer is closed whether or not saving succeeded.
         writer.close();
      }

      return data.length;
   }
   
   // save an object instance and its behaviours
   private void saveObject (ObjectInstance object)
   {
      // save object itself
      writer.writeObject (new PersistentObject (String.valueOf (object.getID()), object.getName()));
      
      // save all behaviours
      BehaviourInstance[] behaviours = object.getBehaviours();
      for (int i = 0; i < behaviours.length; i++)
      {
         BehaviourInstance behaviour = behaviours[i];
         // save if possible
         if (behaviour.canBeSaved())
            saveBehaviour (behaviour);
      }
      
      // Blank line between objects in the output.
      writer.writeNewline();
   }
   
   // save specified behaviour and all of its attributes
   private void saveBehaviour (BehaviourInstance behaviour)
   {
      // save behaviour itself
      writer.writeBehaviour (new PersistentBehaviour (behaviour.getType().getName(), behaviour.getState()));
      
      // save attribute by attribute
      Attribute[] attributes = behaviour.getType().getAttributes();
      for (int i = 0; i < attributes.length; i++)
         saveAttribute (behaviour, attributes[i]);
   }

   // save specified attribute
   private void saveAttribute (BehaviourInstance behaviour, Attribute attribute)
   {
      // don't save derived
      if (attribute.requiresCallback())
         return;
      
      // prelims
      PersistentAttribute persistentAttribute;
      // Derived attributes have already returned above, so only stored values reach here.
      String name         = attribute.getName();
      String typeName     = attribute.getTypeName();
      // The stored value is written via toString; the loader reparses value attributes by type
      // name and treats references as object IDs, with "null" meaning none.
      String stringValue  = behaviour.getAttribute (name, typeName).toString();
      
      // value or reference?
      if (attribute instanceof ValueAttribute)
         persistentAttribute = new PersistentValueAttribute (name, typeName, stringValue);
      else
         persistentAttribute = new PersistentReferenceAttribute (name, typeName, stringValue);
      
      // write out
      writer.writeAttribute (persistentAttribute);

   }
   


}
