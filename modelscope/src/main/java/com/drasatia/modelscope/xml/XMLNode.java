/*
 * Base of the element tree. It writes the start tag and its attributes, then asks the subclass,
 * through isEmpty and appendContentTo, whether to write anything inside and what. An empty node
 * becomes one self-closing tag such as <a/>. Otherwise the output is <a>, then the contents, then
 * </a>.
 */
package com.drasatia.modelscope.xml;

import java.util.ArrayList;

public abstract class XMLNode implements XMLConstants {
	
	private String name;
	private ArrayList attributes;
	
	protected XMLNode() {
		attributes = new ArrayList();
	}
	
	protected XMLNode(String name) {
		this.name = name;
		attributes = new ArrayList();				
	}
	
	/**
	 * Append whatever is this XMLNode's contents to the string buffer
	 * specified.
	 * 
	 * @param sb
	 */
	abstract void appendContentTo(StringBuffer sb);
	
	abstract boolean isEmpty();
	
	public void addAttribute(XMLAttribute attribute) {
		attributes.add(attribute);
	}
	
	public void appendTo(StringBuffer sb) {
		sb.append(OPEN_ELEMENT);
		sb.append(name);
		// Attributes come out in the order they were added, each one preceded by a single space.
		for (int i = 0; i < attributes.size(); i++) {
			sb.append(SPACE);
			((XMLAttribute)attributes.get(i)).appendTo(sb);
		}
		if (isEmpty()) {
			sb.append(CLOSE_EMPTY_ELEMENT);
		} else {
			sb.append(CLOSE_TAG);
			appendContentTo(sb);
			sb.append(CLOSE_ELEMENT);
			sb.append(name);
			sb.append(CLOSE_TAG);
		}
	}

	
}
