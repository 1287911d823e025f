/*
 * Each time the watched component changes size, stores its current width and height in
 * SessionParameters. MainWindow attaches it to its messages pane.
 */
package com.drasatia.modelscope.window;

import com.drasatia.modelscope.parameters.SessionParameters;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class MainWindowResizer extends ComponentAdapter {

	@Override
	public void componentResized (ComponentEvent e) {
		SessionParameters.setLastWindowWidth(e.getComponent().getSize().width);
		SessionParameters.setLastWindowHeight(e.getComponent().getSize().height);
	}
}
