/*
 * Declares how a URL is opened on the host, in a browser or as help.
 */
package com.drasatia.modelscope.platform;

public interface Platform
{
	public void startBrowser(String url);
	public void startHelp(String url);
}
