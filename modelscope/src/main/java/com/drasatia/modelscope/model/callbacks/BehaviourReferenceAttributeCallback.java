/*
 * Turns the object returned by a behaviour's derived reference getter into a ReferenceType of the
 * attribute's declared type, falling back to the null reference whenever no real instance stands
 * behind the result.
 */
package com.drasatia.modelscope.model.callbacks;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.DummyBehaviour;
import com.drasatia.modelscope.callbacks.Instance;
import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.instances.ObjectSeed;
import com.drasatia.modelscope.text.Logger;

public class BehaviourReferenceAttributeCallback extends BehaviourAttributeCallback 
{	
	private String attributeTypeName;
	
  	protected BehaviourReferenceAttributeCallback()
	{		
	}
	
	public BehaviourReferenceAttributeCallback(String behaviourTypeName, String attributeName, String attributeTypeName)
	{
		super(behaviourTypeName, attributeName);
		this.attributeTypeName = attributeTypeName;
	}
	
	private DataType makeDataTypeFromCallbackInstance(Instance callbackInstance)
	{
		// A DummyBehaviour, a Behaviour with no object, or one still holding an ObjectSeed all map
		// to the null reference.
		if (callbackInstance instanceof DummyBehaviour)
			return ReferenceType.getNullReference();
		com.drasatia.modelscope.instances.Instance object = ((Behaviour)callbackInstance).getObject();
		return (object == null || object instanceof ObjectSeed) ? 
			ReferenceType.getNullReference():
			new ReferenceType(attributeTypeName, object);
	}
	
	protected DataType makeDataType(Object o)
	{
		try
		{
			// Any result that is not a callback Instance, including null, gives the null
			// reference.
			if (o instanceof Instance)
				return makeDataTypeFromCallbackInstance((Instance)o);
			else
				return ReferenceType.getNullReference();				
		}
		catch (Exception e)
		{
			// Conversion errors, such as an Instance that is not a Behaviour, are logged and also
			// give the null reference instead of propagating.
			Logger.println(new CallbackInvalidDatatypeException(getOwnerName(), getAttributeName(), attributeTypeName).getMessage());
			return ReferenceType.getNullReference();						
		}
	}
}
