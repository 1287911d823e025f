/*
 * Sends a request string and a message back to the client inside a success-coded response, which
 * is rendered with the error stylesheet from ParameterManager.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLParentNode;
import com.drasatia.modelscope.xml.XMLTextNode;

public class RollbackResponse extends Response {

	private String request;
	private String message;

	private RollbackResponse() {
	}

	public RollbackResponse(String request, String message) {
		this.request = request;
		this.message = message;
	}

	@Override
	XMLDocument getXMLDocument() {
		// The code stays "0"; the request and message children follow it.
		XMLParentNode root = makeSuccessXMLRoot();
		root.add(new XMLTextNode("request", request));
		root.add(new XMLTextNode("message", message));
		return new XMLDocument(root);
	}

	@Override
	public String getStylesheet() {
		return ParameterManager.getErrorXSL();
	}

}
