package com.drasatia.modelscope.platform;

import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

public class WindowsPlatform
	implements Platform
{
	WindowsPlatform()
	{
		// do nothing
	}
	
	public void startBrowser(String url)
	{
		start(url);
	}
	
	public void startHelp(String url)
	{
		// Help URLs are turned into a documentation path before opening.
		start(FileManager.makeDocsPath(url));
	}
	
	private void start(String url)
	{
		try
		{
			// The URL is quoted so paths with spaces stay one argument; if exec throws, the shell's
			// "start" is tried before logging.
			String cmd1 = "cmd /c \""+url+"\"";
			Runtime.getRuntime().exec(cmd1);
		}
		catch (Exception e1)
		{
			try
			{
				String cmd2 = "cmd /c start \"\" \""+url+"\"";
				Runtime.getRuntime().exec(cmd2);
			}
			catch (Exception e2)
			{
				Logger.println(Messages.makePlatformMessage001(url + " ("+ e2.getMessage() +")"));
			}
		}
	}
}
