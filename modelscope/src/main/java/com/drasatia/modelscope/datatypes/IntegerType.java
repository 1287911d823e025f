/*
 * Holds a whole-number attribute value in a Long. It parses the value from decimal text and shows
 * the same text for display, logging and form entry. Callers read it as an int, and generated code
 * declares it as int.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.text.Constants;

public class IntegerType
implements ValueType, Constants {

    //---------------------------------------------------------------------------
    // MEMBERS
    
    private Long value;
    
    //---------------------------------------------------------------------------
    // CONSTRUCTORS

    public IntegerType () {

        setDefaultValue();
    }

    public IntegerType (long value) {

        this.value = new Long (value);
    }

    //---------------------------------------------------------------------------
    // ATTRIBUTE ACCESS

    public void parseFrom (String data) throws ParseFormatException {

        // Null is reported with only the type name, while unparsable text is reported with the
        // text as well.
        if (data == null) throw new ParseFormatException ("Integer");

        try {
            // The Long constructor accepts only an optional sign and digits: "-42" parses, while
            // "4.2", " 42" or a value beyond the long range throws NumberFormatException.
            value = new Long (data);
        }
        catch (NumberFormatException nfe) {
            throw new ParseFormatException ("Integer", data);
        }
    }

    //---------------------------------------------------------------------------
    // IO
    
    public String toString () {
        return value.toString();
    }
    
    //---------------------------------------------------------------------------
    // ACCESS
    
    public int toInteger () {

        // intValue keeps only the low 32 bits, so a stored 4294967297 comes back as 1.
        return value.intValue();
    }

    //---------------------------------------------------------------------------
    // IO

    public String logString () {
        return toString();
    }

    public String formEntryString () {
        return toString();
    }
 
    //---------------------------------------------------------------------------
    // DEFAULTS

    public void setDefaultValue () {

        value = new Long (0);
    }

    //---------------------------------------------------------------------------
    // ACCESS
    
    public String getTypeName () {

        return "Integer";
    }
    
    //---------------------------------------------------------------------------
    // GENERATION SUPPORT

    public String getDefaultReturnValue () {

        return "0";
    }

    public String getReturnType () {

        return "int";
    }
}
