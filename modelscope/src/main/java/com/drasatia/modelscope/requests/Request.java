/*
 * Base of the model requests: makeInvoker maps the numeric "FNC" parameter to a subclass, which
 * reads its own parameters in its constructor. Callers then run invoke and read the XML result
 * through toString and the stylesheet through getStylesheetPath.
 */
package com.drasatia.modelscope.requests;

import com.drasatia.modelscope.http.DecodedModelRequest;

public abstract class Request
{
	// result of the invocation, in XML format
	protected String result;
	protected String stylesheet;
	
	// flags
	protected boolean canBeInvoked = true;
	protected boolean isStyled = false;
	
	protected Request()
	{
		// do nothing
	}
	
	public static Request makeInvoker(DecodedModelRequest modelRequest)
	{
		Request request;
		
		String fnc = modelRequest.getParameter("FNC");
		// A missing or empty code gets the no-code error request.
		if ((fnc == null) || (fnc.equals(""))) return new UnknownRequest();
		
		try
		{
			// A non-number such as "x" or " 3" throws and lands in the catch; a number outside 0
			// to 9 such as "12" hits the default; both yield an error request echoing the code.
			int code = Integer.parseInt(fnc);
			switch (code)
			{
			case 0:
				request = new SubsetsRequest();
				break;
				
			case 1:
				request = new BehaviourTypesRequest(modelRequest);
				break;
				
			case 2:
				request = new InstancesRequest(modelRequest);
				break;
				
			case 3:
				request = new InstanceAttributesRequest(modelRequest);
				break;
				
			case 4:
				request = new EventsRequest(modelRequest);
				break;
				
			case 5:
				request = new EventAttributesRequest(modelRequest);
				break;
				
			case 6:
				request = new EventInstancesRequest();
				break;
				
			case 7:
				request = new EventSubmitRequest(modelRequest);
				break;
				
			case 8:
				request = new CommitRequest();
				break;
				
			case 9:
				request = new RollbackRequest();
				break;
				
			default:
				request = new UnknownRequest(fnc);
				break;
			}
		}
		catch (Exception e)
		{
			request = new UnknownRequest(fnc);
		}
		return request;
	}
	
	public boolean canBeInvoked()
	{
		return canBeInvoked;
	}
	
	public boolean isStyled()
	{
		return isStyled;
	}
	
	public String getStylesheetPath()
	{
		return stylesheet;
	}
	
	public abstract void invoke();
	
	/**
	 * Null until invoke has run.
	 */
	public String toString()
	{
		return result;
	}
}
