/*
 * Contract for producing transformed XML text: set the XML and the stylesheet, call transform,
 * then read the result from toString along with its MIME type.
 */
package com.drasatia.modelscope.transformer;

public interface XMLTransformer {

	public void setXML (String xml);

	public void setStylesheet (String stylesheetFilename);

	public void transform ();

	public String getMIMEType ();

	public String toString ();

}
