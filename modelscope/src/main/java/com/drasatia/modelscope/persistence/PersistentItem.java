package com.drasatia.modelscope.persistence;

/**
 * Base of every persisted record: where in the source data (e.g. "line 3 of file") it was read.
 */
public abstract class PersistentItem
{
   // location of the record in its source data
   private String location;
   
   // access methods
   public String getLocation() {return location;}
   /**
    * Null until set, because no constructor here assigns it.
    */
   public void setLocation (String location) {this.location = location;}

}
