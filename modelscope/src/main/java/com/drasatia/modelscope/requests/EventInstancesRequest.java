/*
 * Always answers with an error response saying that instances in context are not implemented; it
 * reads no parameters.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.responses.ErrorResponse;

public class EventInstancesRequest
	extends Request
{
	public void invoke()
	{
		ErrorResponse err = new ErrorResponse("Instances in Context", "Not yet implemented");
		
		this.result = err.toXML();
		this.stylesheet = err.getStylesheet();
	}
}
