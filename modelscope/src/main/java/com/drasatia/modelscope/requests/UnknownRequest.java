/*
 * Answers a missing or invalid function code with an error response; the no-argument constructor
 * covers an absent code and the other echoes the bad code.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.responses.ErrorResponse;

public class UnknownRequest
	extends Request
{
	private String request;
	private String message;
	
	public UnknownRequest()
	{
		request = "Missing Function Code";
		message = "No function code has been supplied";
	}
	
	public UnknownRequest(String fnc)
	{
		// For "12" the title reads "Unknown Function Code (12)".
		request = "Unknown Function Code ("+ fnc +")";
		message = "The function code supplied ("+ fnc +") is invalid";
	}
	
	public void invoke()
	{
		ErrorResponse err = new ErrorResponse(request, message);
		
		this.result = err.toXML();
		this.stylesheet = err.getStylesheet();
	}
}
