/*
 * Holds a Date attribute value and converts it to and from text with one shared SimpleDateFormat.
 * The pattern comes from ParameterManager and is read once, when the class loads. The same
 * formatted text serves display, logging and form entry. A new object or a reset starts at the
 * current time.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.text.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateType
implements ValueType, Constants {

    //---------------------------------------------------------------------------
    // MEMBERS
    
    private Date value;
    
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat (ParameterManager.getDateFormat());

    //---------------------------------------------------------------------------
    // CONSTRUCTORS

    public DateType () {

        value = new Date();
    }

    public DateType (Date value) {

        // The given Date object itself is stored, not a copy, so later changes to it show through
        // toDate and toString.
        this.value = value;
    }

    //---------------------------------------------------------------------------
    // ATTRIBUTE ACCESS

    public void parseFrom (String data) throws ParseFormatException {

        if (data == null) throw new ParseFormatException ("Date");

        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. Text after a parsed date is ignored.
            value = DATE_FORMAT.parse (data);
        }
        catch (Exception e) {
            // Any parse failure becomes a ParseFormatException that carries the rejected text.
            throw new ParseFormatException ("Date", data);
        }
    }

    //---------------------------------------------------------------------------
    // IO
    
    public String toString () {
        return DATE_FORMAT.format (value);
    }
    
    public String logString () {
        return toString();
    }
    
    public String formEntryString () {
        return toString();
    }

    //---------------------------------------------------------------------------
    // DEFAULTS

    public void setDefaultValue () {

        value = new Date();
    }

    //---------------------------------------------------------------------------
    // ACCESS
    
    public String getTypeName () {
        return "Date";
    }
    
    public Date toDate () {

        return value;
    }

    //---------------------------------------------------------------------------
    // GENERATION SUPPORT

    public String getDefaultReturnValue () {

        // Java source text for the default, which evaluates to the time the generated code runs.
        return "new Date()";
    }

    public String getReturnType () {

        return "Date";
    }

}
