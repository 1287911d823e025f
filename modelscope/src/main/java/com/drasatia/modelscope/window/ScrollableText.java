/*
 * Scrolling text pane that serves as a log listener. println appends a line and keeps the view on
 * the newest output, and clear empties the pane.
 */
package com.drasatia.modelscope.window;

import com.drasatia.modelscope.logging.LogListener;
import com.drasatia.modelscope.text.Constants;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ScrollableText extends JScrollPane
	implements Constants, LogListener {

	private JTextArea contents = new JTextArea();

	@SuppressWarnings("unused")
	private ScrollableText() {}

	public ScrollableText(int width, int height) {

		contents.setFont(DISPLAY_FONT);
		setViewportView(contents);
		setAutoscrolls(true);
		setPreferredSize(new Dimension(width, height));
	}

	public void println(String line) {
		contents.append(line);
		contents.append("\n");
		// Moving the caret to the end of the text scrolls the viewport to the last line.
		contents.setCaretPosition(contents.getText().length());
	}

	public void clear() {
		contents.setText("");
	}
}
