package com.drasatia.modelscope.callbacks;

import java.util.Date;

/**
 * Callback view of a model instance. Every getter and setter also has an overload that takes a
 * state name.
 */
public interface Instance {
  
  public boolean equals(Object o);
  
  //---------------------------------------------------------------------------
  // GETTERS
  
  public String getString (String ruleName) ;

  public String getString (String ruleName, String state) ;

  public Date getDate (String ruleName) ;

  public Date getDate (String ruleName, String state) ;

  public int getInteger (String ruleName) ;

  public int getInteger (String ruleName, String state) ;

  /**
   * Currency crosses this interface as an int, like Integer.
   */
  public int getCurrency (String ruleName) ;

  public int getCurrency (String ruleName, String state) ;

  public boolean getBoolean (String ruleName) ;

  public boolean getBoolean (String ruleName, String state) ;

  public Instance getInstance (String ruleName) ;

  public Instance getInstance (String ruleName, String state) ;

  /**
   * getNullInstance and isNull let callers test for a null instance through this interface.
   */
  public Instance getNullInstance ();

  /**
   * Each select method returns an array of matching instances.
   */
  public Instance[] selectByRef (String behaviourTypeName, String attributeName) ;

  public Instance[] selectInState (String behaviourTypeName, String stateName) ;

  public Instance[] selectInContext (String behaviourTypeName, String eventName) ;

  public Instance[] selectInContext (String behaviourTypeName, String eventName, String state) ;
  
  public String getState () ;
  
  public String getState (String subscript);

  public boolean isSeed ();

  public String getObjectType ();

  public boolean isNull() ;
      

  //---------------------------------------------------------------------------
  // SETTERS
  
  public void setString (String ruleName, String newValue) ;

  public void setString (String ruleName, String state, String newValue) ;

  public void setDate (String ruleName, Date newValue);

  public void setDate (String ruleName, String state, Date newValue) ;

  public void setInteger (String ruleName, int newValue) ;

  public void setInteger (String ruleName, String state, int newValue) ;

  public void setCurrency (String ruleName, int newValue) ;

  public void setCurrency (String ruleName, String state, int newValue) ;

  public void setBoolean (String ruleName, boolean newValue) ;

  public void setBoolean (String ruleName, String state, boolean newValue) ;

  public void setInstance (String ruleName, Instance novelValue);

  public void setInstance (String ruleName, String state, Instance novelValue) ;
  
  /**
   * setNull clears a reference by rule name; the other overload also takes a state.
   */
  public void setNull (String ruleName) ;

  public void setNull (String ruleName, String state) ;
}
