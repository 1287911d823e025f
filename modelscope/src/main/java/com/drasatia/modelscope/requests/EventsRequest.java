/*
 * Asks the facade for the events of one instance, identified by the "SUB", "BEH" and "OBJ"
 * parameters, and stores the reply's XML and stylesheet. Any exception becomes an error response
 * naming all three values, so invoke itself does not throw.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.http.DecodedModelRequest;
import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.Response;

public class EventsRequest
	extends Request
{
	private String subsetName;
	private String behaviourTypeName;
	private String instanceID;
	
	private EventsRequest()
	{
		// do nothing
	}
	
	public EventsRequest(DecodedModelRequest modelRequest)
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
			Response response = ModelFacade.getInstanceEventsInContext(subsetName, behaviourTypeName, instanceID);
			
			this.result = response.toXML();
			this.stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			ErrorResponse err = new ErrorResponse("events in context ("+ subsetName +", "+ behaviourTypeName +", "+ instanceID +")", e.getMessage());
			
			this.result = err.toXML();
			this.stylesheet = err.getStylesheet();
		}
	}
}
