/*
 * Asks the model for the behaviour types of the subset named by the "SUB" parameter and stores the
 * reply's XML and stylesheet in the fields inherited from Request. Any exception is turned into an
 * error response naming the subset, so invoke itself does not throw.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.http.DecodedModelRequest;
import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.Response;

public class BehaviourTypesRequest
	extends Request
{
	private String subsetName;
	
	private BehaviourTypesRequest()
	{
		// do nothing
	}
	
	public BehaviourTypesRequest(DecodedModelRequest modelRequest)
	{
		// The parameter is passed on to the facade unchecked.
		subsetName = modelRequest.getParameter("SUB");
	}
	
	public void invoke()
	{
		try
		{
			Response response = ModelFacade.getBehaviourTypes(subsetName);
			
			this.result = response.toXML();
			this.stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			ErrorResponse err = new ErrorResponse("behaviour types ("+ subsetName +")", e.getMessage());
			
			this.result = err.toXML();
			this.stylesheet = err.getStylesheet();
		}
	}
}
