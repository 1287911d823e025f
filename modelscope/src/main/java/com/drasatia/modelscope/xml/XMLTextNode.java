/*
 * A leaf element holding one string written inside a CDATA section; for example, name b and
 * contents hi give <b><![CDATA[hi]]></b>.
 */
package com.drasatia.modelscope.xml;

public class XMLTextNode extends XMLNode implements XMLConstants {

    private String contents;

    protected XMLTextNode() {

    }

    public XMLTextNode(String name, String contents) {
        super(name);
        this.contents = contents;
    }

    void appendContentTo(StringBuffer sb) {
        sb.append(OPEN_CDATA);
        sb.append(contents);
        sb.append(CLOSE_CDATA);
    }

    boolean isEmpty() {
        // Null or zero-length contents make the node self-closing, so appendTo never reaches
        // appendContentTo when contents is null.
        return contents == null || contents.length() == 0;
    }

}
