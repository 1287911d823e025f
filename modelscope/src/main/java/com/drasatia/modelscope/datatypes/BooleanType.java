/*
 * Holds one boolean attribute value. It is parsed from text and shown with the same text for
 * display, logging and form entry. It also supplies the type name, Java return type and default
 * value used when generating code.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.text.Constants;

public class BooleanType
implements ValueType, Constants {

    //---------------------------------------------------------------------------
    // MEMBERS
    
    private Boolean value;
    
    //---------------------------------------------------------------------------
    // CONSTRUCTORS

    public BooleanType () {

        // A new object starts at false through setDefaultValue.
        setDefaultValue();
    }

    public BooleanType (boolean value) {

        this.value = new Boolean (value);
    }

    //---------------------------------------------------------------------------
    // ATTRIBUTE ACCESS

    public void parseFrom (String data) throws ParseFormatException {

        // Null is the only input that makes parsing fail.
        if (data == null) throw new ParseFormatException("Boolean");

        // Boolean.valueOf ignores case and never fails: "TRUE" gives true, while "yes" or "" gives
        // false.
        value = Boolean.valueOf (data);
    }

    //---------------------------------------------------------------------------
    // IO
    
    public String toString () {

        return value.toString();
    }
    
    public String logString () {
        return toString();
    }
    
    public String formEntryString () {
        return toString();
    }
        
    //---------------------------------------------------------------------------
    // AUXILIARY GETTERS
    
    public boolean toBoolean () {

        return value;
    }

    //---------------------------------------------------------------------------
    // DEFAULTS

    public void setDefaultValue () {

        value = new Boolean(false);
    }

    //---------------------------------------------------------------------------
    // GENERATION SUPPORT

    public String getTypeName () {

        return "Boolean";
    }

    /**
     * Returns Java source text for the default, matching the boolean type that getReturnType
     * gives.
     */
    public String getDefaultReturnValue () {

        return "false";
    }

    public String getReturnType () {

        return "boolean";
    }

}
