/*
 * Rolls back the model's pending changes through the facade and stores the reply's XML and
 * stylesheet; any exception becomes an error response titled for cancelling changes.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.model.ModelFacade;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.Response;

public class RollbackRequest
	extends Request
{
	public void invoke()
	{
		try
		{
			Response response = ModelFacade.rollback();
			
			this.result = response.toXML();
			this.stylesheet = response.getStylesheet();
		}
		catch (Exception e)
		{
			ErrorResponse err = new ErrorResponse("Cancelling changes", e.getMessage());
			
			this.result = err.toXML();
			this.stylesheet = err.getStylesheet();
		}
	}
}
