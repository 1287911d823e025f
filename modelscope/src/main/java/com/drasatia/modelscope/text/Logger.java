/*
 * Gives the program one static message log and one static event log, both created when the class
 * loads. Each method forwards to one of them, and the print, clear and copy actions act on the two
 * logs separately.
 */
package com.drasatia.modelscope.text;

import com.drasatia.modelscope.logging.Log;
import com.drasatia.modelscope.logging.LogListener;

public class Logger implements Constants {

	private static Log messages = new Log();
	private static Log events = new Log();

	private Logger() {
	}
	
	/**
	 * Registers the listener on whatever Log is passed in, which need not be one of these two.
	 */
	public static void addLogListener(Log log, LogListener listener) {
		log.addLogListener(listener);
	}

	public static Log getMessageLog() {
		return messages;
	}

	public static Log getEventLog() {
		return events;
	}

	public static void println(String s) {
		messages.println(s);
	}

	public static void printStackTrace(Throwable t) {
		messages.printStackTrace(t);
	}

	public static void printEventLogln(String s) {
		events.println(s);
	}

	public static void clearMessageLog() {
		messages.clear();
	}

	public static void clearEventLog() {
		events.clear();
	}

	public static void copyMessageLogToClipboard() {
		messages.copyToClipboard();
	}

	public static void copyEventLogToClipboard() {
		events.copyToClipboard();
	}

}
