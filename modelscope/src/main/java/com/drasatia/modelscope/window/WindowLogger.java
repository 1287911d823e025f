/*
 * Writer that buffers written characters and appends them to a read-only JTextArea only on flush,
 * then scrolls to the end. close empties both the buffer and the area. As a Printable, it prints
 * the area's text on a single page.
 */
package com.drasatia.modelscope.window;

import com.drasatia.modelscope.text.Constants;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.Writer;

import javax.swing.JTextArea;

public class WindowLogger extends Writer implements Printable, Constants {

	private JTextArea display;
	private StringBuffer text = new StringBuffer();

	@SuppressWarnings("unused")
	private WindowLogger() {}

	public WindowLogger(JTextArea display) {
		this.display = display;
		display.setEditable(false);
	}

	@Override
	public void flush () {
		display.append(text.toString());
		// The buffer is cleared after appending so the next flush does not show the same text
		// again.
		text.setLength(0);
		display.setCaretPosition(display.getText().length());
	}

	@Override
	public void write(char[] cbuf, int off, int len) {
		text.append(cbuf, off, len);
	}

	@Override
	public void close() {
		text.setLength(0);
		display.setText("");
	}

	@Override
	public int print(Graphics g, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		// everything is drawn on a single page
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		String text = display.getText();
		g.setFont(PRINTER_FONT);
		g.setColor(Color.black);
		int lineHeight = g.getFontMetrics().getHeight();
		int x = (int)pageFormat.getImageableX();
		// Drawing starts one line height below the imageable top, because drawString places text
		// on its baseline.
		int y = (int)pageFormat.getImageableY() + lineHeight;
		int start = 0;
		int finish = text.indexOf("\r\n");
		while (finish != -1) {
			String s = text.substring(start, finish);
			// Empty lines are skipped without advancing y, so blank lines take no space on the
			// printed page.
			if (!s.equals("")) {
				g.drawString(s, x, y);
				y += lineHeight;
			}
			// Skips the two CRLF characters so the next line starts after them.
			start = finish + 2;
			finish = text.indexOf("\r\n", start);
		}
		return PAGE_EXISTS;
	}
}
