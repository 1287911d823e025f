package com.drasatia.modelscope.xml;

/**
 * An XMLDocument is a minimalist class for manipulating simple XML documents.
 *
 */
public class XMLDocument implements XMLConstants {

	private XMLNode root;

	/**
	 * Private constructor to prevent instantiation of empty XMLDocuments.
	 */
	private XMLDocument() {}

	public XMLDocument(XMLNode root) {
		this.root = root;
    }
	
	/**
	 * Serialises the tree from the root down; no XML declaration is written, only the root element
	 * and its descendants.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		root.appendTo(sb);
		return sb.toString();
		
	}

}
