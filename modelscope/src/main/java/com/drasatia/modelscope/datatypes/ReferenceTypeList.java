/*
 * Keeps an ordered list of ReferenceType values whose instances must all have one behaviour type,
 * looked up by name when the list is made. add checks each instance's behaviour type and get
 * checks the index. The text form joins the references' instance IDs.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.ObjectInstanceReferenceException;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;

public class ReferenceTypeList
implements DataType, Constants {

    //---------------------------------------------------------------------------
    // MEMBERS   
        
    private BehaviourType bt;
    private String behaviourTypeName;
    private ArrayList instances = new ArrayList();
    
    private ReferenceTypeList () {
    }
    
    public ReferenceTypeList (String behaviourTypeName) {
        this.behaviourTypeName = behaviourTypeName;
        // The behaviour type is resolved once here, and each later add tests against it.
        bt = BehaviourType.getBehaviourType (behaviourTypeName);
    }
       
    //---------------------------------------------------------------------------
    // ARRAY MANIPULATION
    
    public boolean isEmpty () {
        return instances.size() == 0;
    }
    
    public int size () {
        return instances.size();
    }
    
    public void add (ReferenceType rt) {
        
        Instance instance = rt.getObject();
        // An instance without the list's behaviour type is refused with
        // ObjectInstanceReferenceException and not added.
        if (instance.hasBehaviourType (bt))         
            instances.add (rt);
        else
            throw new ObjectInstanceReferenceException (instance, bt);
    }
    
    public ReferenceType get (int index) {
        
        // Valid indexes run from 0 to size minus 1. Any other index, including every index on an
        // empty list, throws ArrayIndexOutOfBoundsException with a message that names the
        // behaviour type.
        if (index <= -1 || index >= instances.size())
              throw new ArrayIndexOutOfBoundsException (Messages.makeDatatypesMessage007 (bt.getName(), index));
        
        return (ReferenceType)instances.get (index);
    }
    
    //---------------------------------------------------------------------------
    // ACCESS
    
    public String getTypeName () {
        return behaviourTypeName;
    }
    
    //---------------------------------------------------------------------------
    // IO
    
    public String toString () {
        StringBuffer sb = new StringBuffer();
        // References with IDs 3 and 7 give "3, 7", and an empty list gives an empty string.
        if (instances.size() > 0) {
            sb.append (instances.get(0).toString());
            for (int i = 1; i < instances.size(); i++) {
                sb.append (", ");
                sb.append (instances.get(i).toString());
            }
        }        
        return sb.toString();
    }
    
    public String logString () {
        return "";
    }
}
