/*
 * Stored attribute whose value is the target object's ID, resolved by InstancesLoader once all
 * objects are read.
 */
package com.drasatia.modelscope.persistence;

public final class PersistentReferenceAttribute extends PersistentAttribute
{
   protected PersistentReferenceAttribute()
   {}
   
   public PersistentReferenceAttribute (String name, String typeName, String value)
   {
      super (name, typeName, value);
   }

}
