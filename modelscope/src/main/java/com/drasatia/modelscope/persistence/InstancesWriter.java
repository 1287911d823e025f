/*
 * Takes objects, then their behaviours and attributes, one call at a time; InstancesSaver ends
 * each object with writeNewline and calls close last.
 */
package com.drasatia.modelscope.persistence;

public interface InstancesWriter
{
   public void writeObject (PersistentObject object);
   public void writeBehaviour (PersistentBehaviour behaviour);
   public void writeAttribute (PersistentAttribute attribute);
   public void close();
   public void writeComment (String text);
   public void writeNewline();
}
