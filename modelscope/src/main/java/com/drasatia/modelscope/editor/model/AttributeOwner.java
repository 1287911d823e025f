/*
 * Gives any attribute owner a single contract: reporting its name.
 */
package com.drasatia.modelscope.editor.model;

public interface AttributeOwner {
	
	String getName();

}
