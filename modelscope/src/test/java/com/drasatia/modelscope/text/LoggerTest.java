package com.drasatia.modelscope.text;

import static org.junit.jupiter.api.Assertions.*;

import com.drasatia.modelscope.window.ScrollableText;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/** Logger lines reach the window's Messages and Event Log tabs. */
class LoggerTest {

	/**
	 * The tab's viewport holds a JTextArea.
	 */
	private static String text(ScrollableText tab) {
		return ((JTextArea) tab.getViewport().getView()).getText();
	}

	@Test
	void linesReachTheirTabsAndClearEmptiesThem() {
		// This line is logged before any tab exists. It is kept and replayed to tabs added later.
		Logger.println("MA001 early message");
		ScrollableText messages = new ScrollableText(100, 100);
		ScrollableText events = new ScrollableText(100, 100);
		Logger.addLogListener(Logger.getMessageLog(), messages);
		Logger.addLogListener(Logger.getEventLog(), events);
		// a tab added late gets the earlier lines
		assertEquals("MA001 early message\n", text(messages));

		Logger.println("MA002 second");
		Logger.printEventLogln("Event Deposit: Amount = 1.00");
		assertEquals("MA001 early message\nMA002 second\n", text(messages));
		assertEquals("Event Deposit: Amount = 1.00\n", text(events));

		// Clearing one log leaves the other untouched.
		Logger.clearMessageLog();
		assertEquals("", text(messages));
		assertEquals("Event Deposit: Amount = 1.00\n", text(events));
		Logger.clearEventLog();
		assertEquals("", text(events));
		// what was cleared is not handed to a tab added later
		ScrollableText late = new ScrollableText(100, 100);
		Logger.addLogListener(Logger.getMessageLog(), late);
		assertEquals("", text(late));
	}
}
