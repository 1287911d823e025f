/*
 * Splits text at each occurrence of FROM, trims the pieces and drops empty ones. It then joins
 * them with TO, capitalising the first letter of every piece after the first.
 */
package com.drasatia.modelscope.text;

import java.util.ArrayList;

public class StringReplacer {
	
	private String FROM;
	private String TO;
	
	private StringReplacer() {
	}
	
	public StringReplacer(String fromString, String toString) {
		FROM = fromString;
		TO = toString;
	}
	
	public String replace(String text) {
		return join(split(text));
	}
	
	/**
	 * With FROM "_" and TO "", the text "get__state name" splits into "get", an empty piece that
	 * is dropped, and "state name", so replace returns "getState name".
	 */
	private String[] split(String text) {
		ArrayList words = new ArrayList();
		int start = 0;
		int end = text.indexOf(FROM);
		while (end != -1) {
			String word = text.substring(start, end).trim();
			if (!word.equals("")) {
				words.add(word);
			}
			start = end + 1;
			end = text.indexOf(FROM, start);
		}
		String word = text.substring(start).trim();
		if (!word.equals("")) {
			words.add(word);
		}
		String [] result = new String[words.size()];
		words.toArray(result);
		return result;
	}
	
	private String join(String [] words) {
		StringBuffer text = new StringBuffer();
		// Empty text, or text made only of separators, gives an empty string; the first piece
		// keeps its case.
		if (words.length > 0) {
			text.append(words[0]);
			for (int i = 1; i < words.length; i++) {
				text.append(TO);
				text.append(Character.toUpperCase(words[i].charAt(0)));
				text.append(words[i].substring(1));
			}
		}
		return text.toString();
	}
	
}
