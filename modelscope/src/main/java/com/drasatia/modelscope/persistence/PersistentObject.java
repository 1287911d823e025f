package com.drasatia.modelscope.persistence;

/**
 * One object record: the ID its references are resolved by, and its name.
 */
public class PersistentObject extends PersistentItem
{
   private PersistentObject() {}
   
   /**
    * The ID is text. InstancesSaver passes the decimal form of the numeric ID, so 42 becomes "42".
    */
   public PersistentObject (String id, String name)
   {
      this.id   = id;
      this.name = name;
   }
   
   // object ID
   private String id;
   // object name
   private String name;
   
   // access methods
   public String getID() {return id;}
   public String getName() {return name;}

}
