/*
 * Declares what callback code can do with one model instance. It can read and write attributes by
 * type and select related instances as arrays. It can also ask for the instance's state and object
 * type, whether it is a seed, and whether it is null. Currency values travel as int, as they do in
 * Event.
 */
package com.drasatia.modelscope.callbacks;

import java.util.Date;

/**
 * Callback view of a model instance. Every getter and setter also has an overload that takes a
 * behaviour type name before the attribute name.
 */
public interface Instance {
  
  /**
   * Redeclaring equals lists it in the contract but forces nothing, because every implementing
   * class already inherits it from Object.
   */
  public boolean equals(Object o);
  
  //---------------------------------------------------------------------------
  // GETTERS
  
  public String getString (String attributeName) ;

  public String getString (String behaviourTypeName, String attributeName) ;

  public Date getDate (String attributeName) ;

  public Date getDate (String behaviourTypeName, String attributeName) ;

  public int getInteger (String attributeName) ;

  public int getInteger (String behaviourTypeName, String attributeName) ;

  public int getCurrency (String attributeName) ;

  public int getCurrency (String behaviourTypeName, String attributeName) ;

  public boolean getBoolean (String attributeName) ;

  public boolean getBoolean (String behaviourTypeName, String attributeName) ;

  public Instance getInstance (String attributeName) ;

  public Instance getInstance (String behaviourTypeName, String attributeName) ;

  /**
   * getNullInstance and isNull let callback code obtain and test an empty reference through this
   * interface.
   */
  public Instance getNullInstance ();

  /**
   * Each select method names a behaviour type first, then a reference attribute, state or event
   * name, and returns the matches as an array.
   */
  public Instance[] selectByRef (String behaviourTypeName, String attributeName) ;

  public Instance[] selectInState (String behaviourTypeName, String stateName) ;

  public Instance[] selectInContext (String behaviourTypeName, String eventName) ;

  public Instance[] selectInContext (String behaviourTypeName, String eventName, String subscript) ;
  
  public String getState () ;
  
  public String getState (String behaviourTypeName);

  public boolean isSeed ();

  public String getObjectType ();

  public boolean isNull() ;
      

  //---------------------------------------------------------------------------
  // SETTERS
  
  public void setString (String attributeName, String newValue) ;

  public void setString (String behaviourTypeName, String attributeName, String newValue) ;

  public void setDate (String attributeName, Date newValue);

  public void setDate (String behaviourTypeName, String attributeName, Date newValue) ;

  public void setInteger (String attributeName, int newValue) ;

  public void setInteger (String behaviourTypeName, String attributeName, int newValue) ;

  public void setCurrency (String attributeName, int newValue) ;

  public void setCurrency (String behaviourTypeName, String attributeName, int newValue) ;

  public void setBoolean (String attributeName, boolean newValue) ;

  public void setBoolean (String behaviourTypeName, String attributeName, boolean newValue) ;

  public void setInstance (String attributeName, Instance newValue);

  public void setInstance (String behaviourTypeName, String attributeName, Instance newValue) ;
  
  /**
   * setNull clears a reference by attribute name; the other overload also takes a behaviour type
   * name.
   */
  public void setNull (String attributeName) ;

  public void setNull (String behaviourTypeName, String attributeName) ;
}
