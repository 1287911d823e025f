/*
 * Splits a string with StringTokenizer once, up front, into an array, so a parser can read tokens
 * with next and step back over them with pushback as often as needed.
 */
package com.drasatia.modelscope.text;

import java.util.StringTokenizer;

public class PushbackTokenizer {

	private String[] tokens;
	private int pos;
	private int size;

	private PushbackTokenizer() {
	}

	public PushbackTokenizer(String str, String delims, boolean returnDelims) {
		StringTokenizer tk = new StringTokenizer(str, delims, returnDelims);
		size = tk.countTokens();
		tokens = new String[size];
		pos = 0;
		while (tk.hasMoreTokens()) {
			tokens[pos] = tk.nextToken();
			pos++;
		}
		pos = 0;
	}

	public PushbackTokenizer(String str, String delims) {
		this(str, delims, false);
	}

	public boolean atEnd() {
		return pos == size;
	}

	public String next() {
		if (atEnd()) {
			return null;
		} else {
			pos++;
			return tokens[pos - 1];
		}
	}

	/**
	 * Stepping back at the first token does nothing. After next returns null at the end, pushback
	 * makes the last token current again.
	 */
	public void pushback() {
		if (pos > 0) {
			pos--;
		}
	}

}
