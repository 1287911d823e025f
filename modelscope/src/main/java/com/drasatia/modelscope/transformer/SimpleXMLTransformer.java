/*
 * Builds an XML document by putting the XML_VERSION declaration and a stylesheet reference to the
 * set filename in front of the given XML. Call setXML and setStylesheet before transform. toString
 * returns null until transform has run.
 */
package com.drasatia.modelscope.transformer;

import com.drasatia.modelscope.text.Constants;

public class SimpleXMLTransformer implements XMLTransformer, Constants {
	String xmlSource;
	String stylesheetFileName;
	String xmlTransformed;
	
	public void setXML (String xml) {
		xmlSource = xml;
	}

	public void setStylesheet (String stylesheetFilename) {
		stylesheetFileName = stylesheetFilename;
	}

	public void transform () {
		xmlTransformed = XML_VERSION + NEWLINE + XSL_PREFIX + stylesheetFileName + XSL_SUFFIX
			+ NEWLINE + xmlSource;
	}

	public String getMIMEType () {
		return XML_MIME_TYPE;
	}

	public String toString () {
		return xmlTransformed;
	}
}
