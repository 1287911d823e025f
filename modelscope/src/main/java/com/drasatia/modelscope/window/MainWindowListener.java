package com.drasatia.modelscope.window;

import com.drasatia.modelscope.ModelScope;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the main window closes ModelScope down as the Exit menu does.
 */
public class MainWindowListener extends WindowAdapter {

	@Override
	public void windowClosing (WindowEvent e) {
		// Going through the menu's close action keeps both ways of closing on one shutdown path.
		ModelScope.getInstance().effectCloseMenuOption();
	}
}
