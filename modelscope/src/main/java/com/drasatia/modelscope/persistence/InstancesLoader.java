package com.drasatia.modelscope.persistence;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.instances.BehaviourInstance;
import com.drasatia.modelscope.instances.InstanceSpace;
import com.drasatia.modelscope.instances.ObjectInstance;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.states.InvalidStateNameException;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// loader: reads persistent instances from a data source into instances
public class InstancesLoader implements Constants
{
   /**
    * Private no-argument constructor so a loader always has a reader to pull from.
    */
   private InstancesLoader() {}
   public InstancesLoader (InstancesReader reader) 
   {
      this.reader = reader;
   }
   
   // core loading mechanisms
   
   // base instances reader
   private InstancesReader reader;
   
   // local collection of instances to be loaded
   private ArrayList objects      = new ArrayList();
   
   // local lookup tables for instances during load cycle
   private HashMap   ids          = new HashMap();
   /**
    * Maps each unresolved reference attribute to the behaviour instance that will receive it once
    * every object ID is known.
    */
   private HashMap   references = new HashMap();

   
   // load an attribute into the specified behaviour instance
   private void loadAttribute (ObjectInstance object, 
                               BehaviourInstance behaviourInstance, 
                               PersistentAttribute attribute)
   {
         
      // Names are read up front because the value branch keys the attribute by behaviour type and
      // attribute name.
      String behaviourTypeName = behaviourInstance.getType().getName();
      String attributeName     = attribute.getName();
      String attributeTypeName = attribute.getTypeName();
      
      // persistent value
      if (attribute instanceof PersistentValueAttribute)
      {
         // set new value on attribute
         try
         {
            DataType value = ValueTypeFactory.parseFrom (attributeTypeName, attribute.getValue());
            object.setAttribute (behaviourTypeName, attributeName, value);
         }
         catch (Exception e)
         {
            // A value that fails to parse is logged and skipped, so the attribute keeps whatever
            // the new object already holds and loading carries on.
            Logger.println (new PersistentValueInvalidException ((PersistentValueAttribute)attribute, e.getMessage()).getMessage());
         }
      }
      // persistent reference, resolved once all objects are loaded
      else
      {
         // The literal "null" in any letter case means no reference and is never queued; anything
         // else waits for the resolution pass in load.
         if (!attribute.getValue().equalsIgnoreCase ("null"))
            references.put (attribute, behaviourInstance);
      }

   }
   
   // load a behaviour and all its attributes into the specified object instance
   private void loadBehaviour (ObjectInstance object, PersistentBehaviour behaviour)
   {
      // Every attribute of this behaviour must be read from the reader even when the behaviour is
      // rejected, or the next behaviour would start mid-stream.
      try
      {
         // ensure specified behaviour type exists
         BehaviourType behaviourType = BehaviourType.getBehaviourType (behaviour.getTypeName());
         if (behaviourType == null)
            throw new PersistentBehaviourUnknownException (behaviour);
         // retrieve behaviour instance from object
         BehaviourInstance behaviourInstance = object.getBehaviour (behaviourType);
         // if non existent at object instance, it's a mistyped composition member
         if (!object.hasBehaviourType (behaviourType))
         {
            // getBehaviour is called before this check, so a mismatch is only detected once the
            // instance has been fetched.
            throw new PersistentBehaviourTypeMismatchException (behaviour, object.getRoot().getType());
         }
         // A bad state name raises InvalidStateNameException, which is passed on rather than
         // logged so the whole load is abandoned.
         behaviourInstance.setState (behaviour.getState());
         
         // work through all attributes
         PersistentAttribute attribute = reader.getNextAttribute(); 
         while (attribute != null)
         {
            loadAttribute (object, behaviourInstance, attribute);
            attribute = reader.getNextAttribute();
         }
      }
      catch (InvalidStateNameException isne)
      {
         // rethrow for further handling by the caller
         throw isne;
      }
      catch (Exception e)
      {
         // Any other failure is logged and the rest of this behaviour's attributes are drained so
         // reading stays aligned.
         Logger.println (e.getMessage());
         // skip the remaining attributes of this behaviour
         PersistentAttribute attribute = reader.getNextAttribute();
         while (attribute != null)
         {
            attribute = reader.getNextAttribute();
         }
      }

   }
   
   // loads an object instance and all its behaviours and attributes
   private void loadObject (PersistentObject object, PersistentBehaviour root)
   {
      // root must be a valid instantiable behaviour
      BehaviourType rootType = BehaviourType.getBehaviourType (root.getTypeName());
      // The first behaviour of an object fixes its type, so it must name a known, instantiable
      // behaviour type.
      if (rootType == null)
         throw new PersistentBehaviourUnknownException (root);
      if (!rootType.canBeInstantiated())
         throw new PersistentNonRootBehaviourException (root);
      
      // check IDs for uniqueness
      String id = object.getID();
      // A duplicate ID aborts the whole load through load's catch, since references are resolved
      // by ID.
      if (ids.containsKey (id))
         throw new PersistentObjectDuplicateIDException (object);
      
      // create and store new object
      ObjectInstance objectInstance = new ObjectInstance (rootType);
      // The ID is recorded before behaviours are read, so later objects can be checked against it
      // and references can resolve to it.
      ids.put (id, objectInstance);
      objects.add (objectInstance);
      
      loadBehaviour (objectInstance, root);
      
      // Remaining behaviours are read until the reader returns null, which ends this object.
      PersistentBehaviour behaviour = reader.getNextBehaviour();
      while (behaviour != null)
      {
         loadBehaviour (objectInstance, behaviour);
         behaviour = reader.getNextBehaviour();
      }
      

   }
   
   // load instances, this is the entry bit
   public int load()
   {
      // Counts objects read, not objects registered; only returned when the whole load succeeds.
      int result = 0;
      
      try 
      {
         // work through all available instances
         PersistentObject object = reader.getNextObject();
         while (object != null)
         {
            // load first behaviour = root of object, check
            PersistentBehaviour root = reader.getNextBehaviour();
            if (root == null)
               throw new PersistentMissingRootException (object);
            
            // Exceptions from loadObject reach the outer catch, so one bad object discards every
            // object already read.
            loadObject (object, root);
            result++;
            object = reader.getNextObject();
         }
         
         // obtain references
         Iterator keys = references.keySet().iterator();
         // References are resolved only after all objects are read, so forward references to later
         // objects work.
         while (keys.hasNext())
         {
            PersistentReferenceAttribute key = (PersistentReferenceAttribute)keys.next();
            // retrieve reference
            String id = key.getValue();
            if (ids.containsKey (id))
            {
               ObjectInstance referencedObject = (ObjectInstance)ids.get (id);
               BehaviourType  behaviourType    = BehaviourType.getBehaviourType (key.getTypeName());
               // The referenced object must carry the behaviour type named by the attribute;
               // otherwise the reference is logged and left unset.
               if (!referencedObject.hasBehaviourType (behaviourType))
               {
                  Logger.println (new PersistentAttributeReferenceMistypedException (key).getMessage());
               }
               else
               {
                  BehaviourInstance behaviour = (BehaviourInstance)references.get (key);
                  ObjectInstance    receiver = (ObjectInstance)behaviour.getObject();
                  ReferenceType     value    = new ReferenceType (key.getTypeName(), referencedObject);
                  // The attribute is set on the object owning the behaviour, keyed by that
                  // behaviour's type name.
                  receiver.setAttribute (behaviour.getType().getName(), key.getName(), value);
               }
            }
            else
            {
               // An ID with no loaded object is logged and the attribute stays unset; loading
               // continues.
               Logger.println (new PersistentAttributeReferenceNotFoundException (key).getMessage());
            }
         }
         
         // register instances
         for (int i = 0; i < objects.size(); i++)
            InstanceSpace.addInstance ((ObjectInstance)objects.get(i));
      }
      catch (Exception e)
      {
         Logger.println (e.getMessage());
         // Any failure ends in this one exception naming the source, and no instances are
         // registered because registration is the last step of the try.
         throw new PersistentDataNotLoadedException (reader.getSourceName());
      }
      finally
      {
         // The reader is closed whether the load succeeds or fails.
         reader.close();
      }
      
      return result;
      
   }
}
