/*
 * Submits an event to one instance. The constructor collects subset, behaviour type, object ID,
 * event name and the event's attribute map from the decoded request, and invoke forwards them all
 * to the facade, storing the reply's XML and stylesheet. On failure it logs as well as building an
 * error response named after the event.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.http.DecodedModelRequest;
import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.Response;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.HashMap;

public class EventSubmitRequest
	extends Request
{
	private String subsetName;
	private String behaviourTypeName;
	private String objectID;
	private String eventName;
	/**
	 * Raw map as supplied by the decoded request, handed to the facade as it is.
	 */
	private HashMap eventAttributes;
	
	private EventSubmitRequest()
	{
		// do nothing
	}
	
	public EventSubmitRequest(DecodedModelRequest modelRequest)
	{
		subsetName = modelRequest.getParameter("SUB");
		behaviourTypeName = modelRequest.getParameter("BEH");
		objectID = modelRequest.getParameter("OBJ");
		eventName = modelRequest.getParameter("EVT");
		eventAttributes = modelRequest.getEventAttributes();
	}
	
	public void invoke()
	{
		try
		{
			Response response = ModelFacade.submitEvent(subsetName, behaviourTypeName, objectID, eventName, eventAttributes);
			
			this.result = response.toXML();
			this.stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			ErrorResponse err = new ErrorResponse("Submitting event '"+ eventName +"'", e.getMessage());
			// The debug level only decides how much is logged: a full stack trace when verbose,
			// otherwise a one-line message; the caller gets the error response either way.
			if (ParameterManager.debugLevel(Constants.VERBOSE_DEBUG))
			{
				Logger.printStackTrace(e);
			}
			else
			{
				Logger.println(Messages.makeMainMessage016(e.getMessage()));
			}
			
			this.result = err.toXML();
			this.stylesheet = err.getStylesheet();
		}
	}
}
