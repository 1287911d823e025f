/*
 * Reports the three ways the ReferenceType constructor rejects its input, each with a message
 * built by Messages.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class InvalidReferenceTypeException
extends ModelScopeModellingErrorException {
    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    
    public InvalidReferenceTypeException () {
        
        // Thrown by ReferenceType when no behaviour type name is given.
        super (Messages.makeDatatypesMessage001());
    }

    public InvalidReferenceTypeException (String behaviourTypeName) {
        
        // Thrown when the behaviour type name does not resolve to a known behaviour type.
        super (Messages.makeDatatypesMessage002(
                "Behaviour Type", behaviourTypeName, null));
    }
    
    public InvalidReferenceTypeException (String instanceName, String behaviourTypeName) { 
        
        // Thrown when the instance does not have the named behaviour type.
        super (Messages.makeDatatypesMessage003(instanceName, behaviourTypeName));
        
    }
}
