package com.drasatia.modelscope.platform;

import com.drasatia.modelscope.text.Constants;

/**
 * Gives the Platform of the host: a WindowsPlatform on Windows, else null.
 */
public class PlatformManager
	implements Constants
{
	private PlatformManager()
	{
		// do nothing
	}
	
	public static Platform getPlatform()
	{
		String osName = System.getProperty(OS_NAME_PROPERTY, "");
		// Any host whose name lacks the WINDOWS text gets null, so callers must check the result
		// before use.
		return osName.toLowerCase().contains(WINDOWS) ? new WindowsPlatform() : null;
	}
}
