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
		xmlTransformed = "<?xml version=\"1.0\"?>\n" + "<?xml-stylesheet href=\"" + stylesheetFileName + "\" type=\"text/xsl\" ?>"
			+ '\n' + xmlSource;
	}

	public String getMIMEType () {
		return "text/xml";
	}

	public String toString () {
		return xmlTransformed;
	}
}
