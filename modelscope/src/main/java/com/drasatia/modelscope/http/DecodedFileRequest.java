/*
 * Turns the resource part of a file request into a filesystem path under the HTTP root, converting
 * '/' to the configured separator, and picks a MIME type from the file extension.
 */
package com.drasatia.modelscope.http;

import com.drasatia.modelscope.parameters.ParameterManager;

import java.net.URLConnection;
import java.util.HashMap;

class DecodedFileRequest extends DecodedHTTPRequest {
	
	private static final char HTTP_DIRECTORY_SEPARATOR = '/';
	private static final char FILE_DIRECTORY_SEPARATOR =
		ParameterManager.getDirectorySeparatorChar();
	
	private DecodedFileRequest() {
	}
	
	public String getPath() {
		return path;
	}
	
	public DecodedFileRequest(String method, String path) {
		this.method = method;
		mimeType = getMimeType(path);
		String relativeFilePath =
			path.replace(HTTP_DIRECTORY_SEPARATOR, FILE_DIRECTORY_SEPARATOR);
		this.path = ParameterManager.getHTTPRoot() + FILE_DIRECTORY_SEPARATOR + relativeFilePath;
	}

	public String toString() {
		return path;
	}
	
	private static String getMimeType(String path) {
		try {
			// The lowercased text after the last dot selects the type, and unknown extensions get
			// text/plain; e.g. "a/b.JPG" gives image/jpeg, while a name with no dot is looked up
			// whole.
			return (String) MIME_TYPES.getOrDefault(path.substring(path.lastIndexOf(".") + 1).toLowerCase(), DEFAULT_MIME_TYPE);
		}
		catch (Exception e) {
			return URLConnection.getFileNameMap().getContentTypeFor(path);
		}
	}
	
	private static final HashMap MIME_TYPES = new HashMap();
	private static final String DEFAULT_MIME_TYPE = "text/plain";
	
	static {
		MIME_TYPES.put("css", "text/css");
		MIME_TYPES.put("html", "text/html");
		MIME_TYPES.put("jpg", "image/jpeg");
		MIME_TYPES.put("js", "application/x-javascript");
		MIME_TYPES.put("xml", "text/xml");
		MIME_TYPES.put("xsl", "text/xml");
	}
	
	private String path;
	
}
