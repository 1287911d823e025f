package com.drasatia.modelscope.persistence;

// represents a particular way of reading instances from permanent storage
public interface InstancesReader
{
   // get the next object from the instances file. null returned if no more objects
   public PersistentObject getNextObject();
   
   // get the next behaviour of an object from the instances file
   // null returned if no more behaviours
   public PersistentBehaviour getNextBehaviour();
   
   // get the next attribute from the instances file. null returned if no more attributes
   public PersistentAttribute getNextAttribute() throws PersistentValueInvalidException;
   
   // get a human-readable description of the source of the persistent instances
   public String getSourceName();

   // close reader
   public void close();   
   
}
