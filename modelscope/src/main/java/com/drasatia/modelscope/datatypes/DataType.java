/*
 * Declares what every model data type, value or reference, provides: a text form, a log form and a
 * type name.
 */
package com.drasatia.modelscope.datatypes;

public interface DataType {

    //---------------------------------------------------------------------------
    // I/O
    
    public String toString ();
    
    public String logString ();

    //---------------------------------------------------------------------------
    // ACCESS
    
    public String getTypeName ();
}
