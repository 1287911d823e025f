/*
 * Writes one name/value pair in attribute form: the name, an equals sign, then the value wrapped
 * in double quotes after passing it through XMLUtilities.XMLEncode.
 */
package com.drasatia.modelscope.xml;

public class XMLAttribute implements XMLConstants {

    private String name;
    private String value;

    private XMLAttribute() {
    }

    public XMLAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public void appendTo(StringBuffer sb) {
        sb.append(name);
        sb.append(EQUALS);
        sb.append(QUOTE);
        sb.append(XMLUtilities.XMLEncode(value));
        sb.append(QUOTE);
    }
}
