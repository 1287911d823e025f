/*
 * Concrete object instance numbered from one class-wide counter, with a display name read from its
 * root type's name attribute. The constructor builds the behaviours through Instance and then
 * takes the next id. reset sets the counter back to zero, so the next object built gets id 1.
 * Attribute writes go to a named behaviour or to the single behaviour that declares the attribute.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.text.Constants;

public class ObjectInstance
extends Instance
implements Constants {

	/**
	 * Substitute name used when the name attribute's text is empty.
	 */
	private static String BLANK_NAME = ParameterManager.getBlankNameReplacement();

    /**
     * Last id handed out; it is pre-incremented, so ids start at 1.
     */
    private static int NEXT_ID = 0;

	private ObjectInstance() {}

	public ObjectInstance(BehaviourType bt) {
		super(bt);
		id =  ++NEXT_ID;
	}
	
	public String getName() {
		BehaviourType rootType = getRoot().getType();
		String nameBehaviour = rootType.getNameAttributeBehaviour();
		Attribute nameAttribute = rootType.getNameAttribute();
		// A value attribute supplies its text; a reference supplies the target's own name,
		// following references through objects, and a null target yields the text "null".
		DataType name =  getAttribute(nameBehaviour, nameAttribute.getName(), nameAttribute.getTypeName());
		String result;
		if (name instanceof ValueType) {
		    result = name.toString();
		} else {
		    Instance fk = ((ReferenceType)name).getObject();
		    if (fk == null) {
		        result = "null";
		    } else {
		        result = fk.getName();
		    }
		}
		return result.length() == 0 ? BLANK_NAME : result;
	}
	
    public void setAttribute(String behaviourTypeName, String attributeName, DataType value) {
		BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
		if (bt == null) {
			throw new ObjectInstanceException(this, behaviourTypeName);
		}
		BehaviourInstance bi = getBehaviour(bt);
		if (bi == null) {
			throw new ObjectInstanceException(this, bt);
		}
		bi.setAttribute(attributeName, value);
    }

	/**
	 * Finds the single behaviour declaring the attribute with that type name; none or several
	 * owners raise ObjectInstanceException, several listing the owners' type names, and the error
	 * reports the value's type name.
	 */
	public void setUniqueAttribute(String attributeName, String typeName, DataType value) {
		BehaviourInstance[] bs = getBehavioursWithAttribute(attributeName, typeName);
		if (bs.length == 0) {
			throw new ObjectInstanceException(this, attributeName, value.getTypeName());
		}
		if (bs.length > 1) {
			String[] ss = new String [bs.length];
			for (int i = 0; i < bs.length; i++) {
				ss[i] = bs[i].getType().getName(); 
			}
			throw new ObjectInstanceException(this, ss, attributeName, value.getTypeName());
		}
		String behaviourTypeName = bs[0].getType().getName();
		setAttribute(behaviourTypeName, attributeName, value);
	}

	public static void reset() {
		NEXT_ID = 0;
	}	
}
