/*
 * Holds a money amount as a whole number of hundredths in a Long. It parses the amount from
 * grouped decimal text and formats it back with exactly two decimals. The display form has
 * thousands separators and the form entry form has none. toInteger and the generation support
 * expose the same count of hundredths as an int.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.text.Constants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class CurrencyType
implements ValueType, Constants {

    //---------------------------------------------------------------------------
    // MEMBERS
    
    private Long value;
    
    /**
     * Display pattern with grouping and two decimals; the negative part adds a minus sign, so -150
     * hundredths prints as -1.50.
     */
    private static final DecimalFormat CURRENCY_FORMAT =
        new DecimalFormat ("#,##0.00;-#,##0.00");

    /**
     * Same as CURRENCY_FORMAT but without grouping: 123456 hundredths prints as 1234.56 here and
     * as 1,234.56 in toString.
     */
    private static final DecimalFormat FORM_CURRENCY_FORMAT =
        new DecimalFormat ("#0.00;-#0.00");

    /**
     * Currency symbol of the default locale, read once when the class loads.
     */
    private static final String CURRENCY_SYMBOL = (new DecimalFormatSymbols()).getCurrencySymbol();

    //---------------------------------------------------------------------------
    // CONSTRUCTORS

    public CurrencyType () {

        value = new Long (0);
    }

    public CurrencyType (int value) {

        this.value = new Long (value);
    }

    //---------------------------------------------------------------------------
    // ATTRIBUTE ACCESS

    public void parseFrom (String data)  {

        try {
            // The amount is scaled by 100 and rounded to the nearest hundredth, so "0.29" stores 29
            // although 0.29 * 100 is just below 29 as a double. parse reads from the start and
            // ignores trailing text.
            value = new Long (
                    Math.round (CURRENCY_FORMAT.parse(data).doubleValue() * 100));
        }
        catch (ParseException pe) {
            // Text the parser cannot start reading is reported together with the original data.
            throw new ParseFormatException (
                    "Currency", data);
        }
    }

    //---------------------------------------------------------------------------
    // IO
    
    public String toString () {
        return (CURRENCY_FORMAT.format (value.doubleValue() / 100));
    }
    
    public String logString () {
        return toString();
    }
    
    public String formEntryString () {
        return FORM_CURRENCY_FORMAT.format (value.doubleValue() / 100);
    }
    
    //---------------------------------------------------------------------------
    // AUXILIARY GETTERS
    
    public int toInteger () {

        // intValue keeps only the low 32 bits, so amounts outside the int range wrap around.
        return value.intValue();
    }

    //---------------------------------------------------------------------------
    // DEFAULTS

    public void setDefaultValue () {

        value = new Long (0);
    }

    //---------------------------------------------------------------------------
    // GENERATION SUPPORT

    public String getTypeName () {

        return "Currency";
    }

    public String getDefaultReturnValue () {

        return "0";
    }

    public String getReturnType () {

        return "int";
    }
}
