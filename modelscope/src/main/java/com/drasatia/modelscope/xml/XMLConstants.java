/*
 * Holds the shared string and character constants that the node and attribute classes use. Those
 * classes pick them up by implementing this interface, so they can use the names without
 * qualifying them.
 */
package com.drasatia.modelscope.xml;

public interface XMLConstants {

	public static final String OPEN_ELEMENT = "<";
	public static final String CLOSE_ELEMENT = "</";
	public static final String CLOSE_EMPTY_ELEMENT = "/>";
	public static final String CLOSE_TAG = ">";
	public static final String QUOTE = "\"";
	public static final String EQUALS = "=";
	public static final String SPACE = " ";
    /**
     * These CDATA delimiters wrap a text node's contents, which are written between them
     * unchanged.
     */
    public static final String OPEN_CDATA = "<![CDATA[";
    public static final String CLOSE_CDATA = "]]>";
    
	public static final char AMP = '&';
	public static final char LT = '<';
	public static final char GT = '>';
	public static final char APOS = '\'';
	public static final char QUOT = '"';
	
	/**
	 * Each QUOTED_ string is the standard XML entity reference for the character constant with the
	 * same suffix; for example, QUOTED_LT stands for LT.
	 */
	public static final String QUOTED_AMP = "&amp;";
	public static final String QUOTED_LT = "&lt;";
	public static final String QUOTED_GT = "&gt;";
	public static final String QUOTED_APOS = "&apos;";
	public static final String QUOTED_QUOT = "&quot;";

}
