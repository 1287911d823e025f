/*
 * Lists the instances of the behaviour type given by "BEH" within the subset given by "SUB",
 * storing the reply's XML and stylesheet, or an error response naming the type.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.http.DecodedModelRequest;
import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.Response;

public class InstancesRequest
	extends Request
{
	private String subsetName;
	private String behaviourTypeName;
	
	/**
	 * Unlike the other requests' no-argument constructors, this one is public; it leaves subset
	 * and type null, and invoke then passes those nulls to the facade.
	 */
	public InstancesRequest()
	{
		// do nothing
	}
	
	public InstancesRequest(DecodedModelRequest modelRequest)
	{
		subsetName = modelRequest.getParameter("SUB");
		behaviourTypeName = modelRequest.getParameter("BEH");
	}
	
	public void invoke()
	{
		try
		{
			Response response = ModelFacade.getInstances(subsetName, behaviourTypeName);
			
			this.result = response.toXML();
			this.stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			ErrorResponse err = new ErrorResponse("Instances of behaviour type ("+ behaviourTypeName +")", e.getMessage());
			
			this.result = err.toXML();
			this.stylesheet = err.getStylesheet();
		}
	}
}
