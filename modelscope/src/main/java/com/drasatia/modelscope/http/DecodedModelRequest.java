/*
 * Parses the query string of a model request into two maps. Names prefixed with '$' go, without
 * the prefix, into the event attributes; all others go, uppercased, into the parameters. A pair
 * that fails is logged and skipped, and a value that cannot be decoded is kept as its raw text.
 */
package com.drasatia.modelscope.http;

import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Decodes an HTTP request into a command.
 * 
 *
 */
public class DecodedModelRequest extends DecodedHTTPRequest implements Constants {

	private DecodedModelRequest() {
		
	}
	
	public DecodedModelRequest(String method, String command) {
		this.method = method;
		mimeType = "text/xml";
		StringTokenizer tk = new StringTokenizer(command, "&");
		while (tk.hasMoreTokens()) {
			try {
				// split before decoding, so an encoded '=' or '%' stays part of its name or value
				String param = tk.nextToken();
				// A pair without '=' makes eq -1, so substring throws and the catch below skips
				// the pair.
				int eq = param.indexOf('=');
				String name = decodeString(param.substring(0, eq));
				String value = null;
				value = decodeString(param.substring(eq + 1));
				if (value != null) {
					// names starting with '$' are event attributes
					if (name.startsWith("$")) {
						String attrName = name.substring(1);
						eventAttributes.put(attrName, value);
					}
					else {
						// TODO: is UC correct?
						parameters.put(name.toUpperCase(), value);
					}
				}
			} catch (Exception e) {
				Logger.println(e.getMessage());
			}
		}
	}

	public boolean isStyled() {
		String result = getParameter("STY");
		// Styling is on unless STY is given as anything other than Y, in any case.
		return (result == null || result.equalsIgnoreCase("Y"));
	}
	
	/**
	 * Callers must pass the uppercased name, as the keys are stored uppercased.
	 */
	public String getParameter(String name) {
		if (parameters.containsKey(name)) {
			return (String) parameters.get(name); 
		}
		else {
			return null;
		}
	}
	
	public HashMap getEventAttributes() {
		return eventAttributes;
	}
	
	private static String decodeString(String s) {
		try {
			return URLDecoder.decode(s);
		} catch (Exception e) {
			Logger.println(Messages.makeHTTPMessage003("UTF-8") + " (" + s + ")");
			return s;
		}
	}
	
	private HashMap parameters = new HashMap();
	private HashMap eventAttributes = new HashMap();
	
}
