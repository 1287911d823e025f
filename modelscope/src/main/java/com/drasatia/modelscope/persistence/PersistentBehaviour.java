package com.drasatia.modelscope.persistence;

/**
 * One behaviour record of a persisted object: its type name and the state it was in.
 */
public class PersistentBehaviour extends PersistentItem
{
   private PersistentBehaviour() {}
   
   public PersistentBehaviour (String typeName, String state)
   {
      this.typeName       = typeName;
      this.state          = state;
   }
   
   // behaviour type name
   private String typeName;
   // current state of behaviour instance
   private String state;
   
   // access methods
   public String getTypeName() {return typeName;}
   public String getState() {return state;}

}
