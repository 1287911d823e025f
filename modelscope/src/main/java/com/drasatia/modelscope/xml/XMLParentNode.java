/*
 * An element whose contents are its child nodes, written in the order they were added. With no
 * children, it renders as a self-closing tag.
 */
package com.drasatia.modelscope.xml;

import java.util.ArrayList;

public class XMLParentNode extends XMLNode implements XMLConstants {

    private ArrayList children;

    protected XMLParentNode() {
        children = new ArrayList();
    }

    public XMLParentNode(String name) {
        super(name);
        children = new ArrayList();
    }

    public void add(XMLNode child) {
        children.add(child);
    }

    void appendContentTo(StringBuffer sb) {
        // Each child writes its own complete element, so the nesting in the output follows the
        // tree.
        for (int i = 0; i < children.size(); i++) {
            ((XMLNode) children.get(i)).appendTo(sb);
        }
    }

    boolean isEmpty() {
        return children.size() == 0;
    }

}
