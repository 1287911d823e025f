/*
 * Signals that text could not be turned into a value of a named data type, with the rejected text
 * in the message when it is given.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class ParseFormatException
extends ModelScopeModellingErrorException {

    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    
    public ParseFormatException () {}
    
    public ParseFormatException (String datatype) {
        
        // BooleanType, DateType and IntegerType use this form for null input.
        super (Messages.makeDatatypesMessage004(datatype));
    }

    public ParseFormatException (String datatype, String value) {
        
        super (Messages.makeDatatypesMessage005(datatype, value));
    }
}
