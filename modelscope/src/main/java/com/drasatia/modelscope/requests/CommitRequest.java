/*
 * Commits the model's pending changes through the facade and stores the reply's XML and
 * stylesheet; any exception becomes an error response titled for accepting changes.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.Response;

public class CommitRequest
	extends Request
{
	public void invoke()
	{
		try
		{
			Response response = ModelFacade.commit();
			
			this.result = response.toXML();
			this.stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			ErrorResponse err = new ErrorResponse("Accepting changes", e.getMessage());
			
			this.result = err.toXML();
			this.stylesheet = err.getStylesheet();
		}
	}
}
