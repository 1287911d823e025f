/*
 * Runs the HTTP server on its own thread, passing it the XML transformer supplied at construction;
 * calling start() then runs HTTPServer.start.
 */
package com.drasatia.modelscope;

import com.drasatia.modelscope.http.HTTPServer;
import com.drasatia.modelscope.transformer.XMLTransformer;

class ModelScopeHTTPStarter extends Thread
{
	private XMLTransformer transformer;
	
	private ModelScopeHTTPStarter() {}
	
	public ModelScopeHTTPStarter(XMLTransformer transformer)
	{ this.transformer = transformer; }
		
	public void run() { HTTPServer.start(transformer); }
}
