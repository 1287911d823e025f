/*
 * Looks up the attribute values of one event for one instance. The constructor reads the subset,
 * behaviour type, object and trigger parameters and splits the trigger into event and attribute
 * names; invoke passes all five to the facade and stores the reply's XML and stylesheet, or an
 * error response naming subset, type and instance.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.http.DecodedModelRequest;
import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.Response;
import com.drasatia.modelscope.text.Constants;

public class EventAttributesRequest
	extends Request
	implements Constants
{
	private String subsetName;
	private String behaviourTypeName;
	private String instanceID;
	private String eventName;
	private String eventAttributeName;
	
	private EventAttributesRequest()
	{
		// do nothing
	}
	
	public EventAttributesRequest(DecodedModelRequest modelRequest)
	{
		subsetName = modelRequest.getParameter("SUB");
		behaviourTypeName = modelRequest.getParameter("BEH");
		instanceID = modelRequest.getParameter("OBJ");
		
		// the trigger has the form "event:attribute"; without the colon the attribute name is
		// empty, and the model reports the bad trigger
		String trigger = modelRequest.getParameter("EVT");
		// A null trigger is handled like one without a colon.
		int pos = (trigger == null) ? -1 : trigger.indexOf(':');
		// Only the first colon splits: "deposit:amount" gives "deposit" and "amount", "a:b:c"
		// gives "a" and "b:c", and a null trigger leaves the event name null.
		eventName = (pos == -1) ? trigger : trigger.substring(0, pos);
		eventAttributeName = (pos == -1) ? "" : trigger.substring(pos+1);
	}
	
	public void invoke()
	{
		try
		{
			Response response = ModelFacade.getEventAttributeValues(subsetName, behaviourTypeName, eventName, eventAttributeName, instanceID);
			
			this.result = response.toXML();
			this.stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			ErrorResponse err = new ErrorResponse("event attributes ("+ subsetName +", "+ behaviourTypeName +", "+ instanceID +")", e.getMessage());
			
			this.result = err.toXML();
			this.stylesheet = err.getStylesheet();
		}
	}
}
