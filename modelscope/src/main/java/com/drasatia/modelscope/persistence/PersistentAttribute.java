package com.drasatia.modelscope.persistence;

/**
 * One attribute record of a persisted behaviour: its name, its type name and its value as text.
 */
public abstract class PersistentAttribute extends PersistentItem
{
   /**
    * Leaves all fields null; subclasses can assign them directly since they are protected.
    */
   protected PersistentAttribute() {}
   
   /**
    * Values are kept exactly as given, with no trimming or checks.
    */
   public PersistentAttribute (String name, String typeName, String value)
   {
      this.name     = name;
      this.typeName = typeName;
      this.value    = value;
   }
   
   // attribute name
   protected String name;
   // value type name, or the behaviour type name of a reference
   protected String typeName;
   // value as text
   protected String value;
   
   // access methods
   public String getName() {return name;}
   public String getTypeName() {return typeName;}
   public String getValue() {return value;}

}
