/*
 * Extends DataType with what value attributes add: parsing from text, a form entry text and a
 * reset to the type's default. It also adds the Java source text for a default return value and
 * return type used when generating code.
 */
package com.drasatia.modelscope.datatypes;

public interface ValueType extends DataType {

    //---------------------------------------------------------------------------
    // ATTRIBUTE ACCESS

    public void parseFrom (String characterString) throws ParseFormatException;

    //---------------------------------------------------------------------------
    // IO

    public String toString ();

    public String formEntryString ();

    //---------------------------------------------------------------------------
    // DEFAULTS

    public void setDefaultValue ();

    //---------------------------------------------------------------------------
    // GENERATION SUPPORT

    public String getDefaultReturnValue ();

    public String getReturnType ();
}
