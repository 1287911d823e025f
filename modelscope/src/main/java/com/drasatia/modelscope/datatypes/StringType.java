/*
 * Holds a text attribute value, accepts any non-null text as parsed input and defaults to the
 * empty string. Display and form entry show the text as it is, while logging wraps it in single
 * quotes. Generation support gives String and a Java empty-string literal.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.text.Constants;

public class StringType
implements ValueType, Constants {

    //---------------------------------------------------------------------------
    // MEMBERS
    
    private String value;
    
    private static final String EMPTY_STRING = "";
    
    //---------------------------------------------------------------------------
    // CONSTRUCTORS

    public StringType () {

        setDefaultValue();
    }

    public StringType (String value) {

        // Unlike parseFrom, this constructor does not test for null; a null value logs as 'null'.
        this.value = value;
    }

    //---------------------------------------------------------------------------
    // ATTRIBUTE ACCESS

    public void parseFrom (String data) throws ParseFormatException {

        // Null is the only text rejected; the empty string is accepted.
        if (data == null) throw new ParseFormatException ("String", null);

        value = data;
    }

    //---------------------------------------------------------------------------
    // IO
    
    public String toString () {
        return value;
    }
    
    public String logString () {
        // The quotes make empty or space-only values visible in logs: "a b" logs as 'a b'.
        return "'" + value + "'";
    }
    
    //---------------------------------------------------------------------------
    // IO

    public String formEntryString () {
        return toString();
    }

    //---------------------------------------------------------------------------
    // DEFAULTS

    public void setDefaultValue () {

        value = EMPTY_STRING;
    }

    //---------------------------------------------------------------------------
    // ACCESS
    
    public String getTypeName () {
        return "String";
    }
    
    //---------------------------------------------------------------------------
    // GENERATION SUPPORT

    public String getDefaultReturnValue () {

        return "\"\"";
    }

    public String getReturnType () {

        return "String";
    }
}
