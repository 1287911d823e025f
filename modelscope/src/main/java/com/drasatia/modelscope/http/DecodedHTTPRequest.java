package com.drasatia.modelscope.http;

import com.drasatia.modelscope.text.Constants;

/**
 * An HTTP request line, decoded either into a model request
 * (/modelscope?name=value&amp;...) or into a request for a file.
 *  
 *
 */
abstract class DecodedHTTPRequest implements Constants {
	
	public static DecodedHTTPRequest decode(String request) {
		// Expects a line like "GET /modelscope?a=1 HTTP/1.0", with method, resource and version
		// separated by spaces.
		int firstSpacePos = request.indexOf(' ');
		int lastSpacePos = request.lastIndexOf(' ');
		String method = request.substring(0, firstSpacePos);
		String resource = request.substring(firstSpacePos + 1, lastSpacePos);
		// The prefix match ignores case; only the query after "?" is passed on.
		if (resource.toLowerCase().startsWith("/modelscope?")) {
			return new DecodedModelRequest(method, resource.substring("/modelscope?".length()));
		}
		else {
			// The leading "/" is dropped, leaving a relative file name.
			return new DecodedFileRequest(method, resource.substring(1));
		}
	}
	
	public String getMimeType() {
		return mimeType;
	}
	
	protected String method;
	protected String mimeType;
	
}
