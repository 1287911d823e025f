/*
 * Fetches the attribute values of one instance, identified by the "SUB", "BEH" and "OBJ"
 * parameters, and stores the reply's XML and stylesheet. Any exception becomes an error response
 * naming subset, behaviour type and instance, so invoke itself does not throw.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.http.DecodedModelRequest;
import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.Response;

public class InstanceAttributesRequest
	extends Request
{
	private String subsetName;
	private String behaviourTypeName;
	private String instanceID;
	
	private InstanceAttributesRequest()
	{
		// do nothing
	}
	
	public InstanceAttributesRequest(DecodedModelRequest modelRequest)
	{
		subsetName = modelRequest.getParameter("SUB");
		behaviourTypeName = modelRequest.getParameter("BEH");
		// All three values go to the facade unchecked.
		instanceID = modelRequest.getParameter("OBJ");
	}
	
	public void invoke()
	{
		try
		{
			Response response = ModelFacade.getInstanceAttributeValues(subsetName, behaviourTypeName, instanceID);
			
			this.result = response.toXML();
			this.stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			ErrorResponse err = new ErrorResponse("instance attributes ("+ subsetName +", "+ behaviourTypeName +", "+ instanceID +")", e.getMessage());
			
			this.result = err.toXML();
			this.stylesheet = err.getStylesheet();
		}
	}
}
