/*
 * Reports a data type name that ValueTypeFactory cannot turn into a usable value type object,
 * naming that type in the message.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class UnknownValueTypeException
extends ModelScopeModellingErrorException {

    //---------------------------------------------------------------------------
    // CONSTRUCTORS

    public UnknownValueTypeException () {
    }

    public UnknownValueTypeException (String datatype) {

        super (Messages.makeDatatypesMessage006(datatype));
    }
}
