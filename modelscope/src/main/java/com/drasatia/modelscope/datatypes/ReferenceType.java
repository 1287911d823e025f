/*
 * Holds a typed reference to one model instance, checked when it is built to have the named
 * behaviour type, plus one shared null reference. Its text form is the instance's ID and its log
 * form is the instance's name. Equality and hashing both use that ID.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.text.Constants;

public class ReferenceType
implements DataType, Constants {

    //---------------------------------------------------------------------------
    // MEMBERS
    
    static private final ReferenceType NULL_REFERENCE = new ReferenceType();
    
    private BehaviourType behaviourType;
    private Instance instance;
    
    /**
     * Used only to build NULL_REFERENCE, which keeps both fields null.
     */
    private ReferenceType () {
    }
       
    public ReferenceType (String behaviourTypeName, Instance value) throws InvalidReferenceTypeException {

        if (behaviourTypeName == null) throw new InvalidReferenceTypeException();        
        behaviourType = BehaviourType.getBehaviourType(behaviourTypeName);
        if (behaviourType == null) throw new InvalidReferenceTypeException(behaviourTypeName);     
        instance = value;
        // The instance is stored before the behaviour type check, but a failed check throws, so
        // the caller never gets an object holding a mismatched instance.
        if (!value.hasBehaviourType(behaviourType)) throw new InvalidReferenceTypeException(value.getName(), behaviourTypeName);
    }
    
    //---------------------------------------------------------------------------
    // IO
    
    public String toString () {
        return (isNullReference()?"null":String.valueOf(instance.getID()));   
    }
    
    public String logString () {
        return (isNullReference()?"null":instance.getName());   
    }
    
    //---------------------------------------------------------------------------
    // ACCESS

    public static ReferenceType getNullReference() {
        return NULL_REFERENCE;
    }
    
    public boolean isNullReference() {
        // A reference counts as null only if it is the shared singleton itself, not because its
        // instance field is null.
        return this == NULL_REFERENCE;
    }
    
    public Instance getObject() {
        return instance;
    }
    
    public String getTypeName() {
        return behaviourType.getName();
    }
    
    //---------------------------------------------------------------------------
    // EQUIVALENCE SUPPORT
    
    public boolean equals(Object o) {
        try {
            // Two references are equal when their instance IDs match, whatever their behaviour
            // types. A null or non-ReferenceType argument throws inside the try and yields false.
            return this.hashCode() == ((ReferenceType)o).hashCode();
        } catch (Exception e) {
            return false;
        }
    }
    
    public int hashCode() {
        return isNullReference() ? 0:instance.getID();
    }
}
