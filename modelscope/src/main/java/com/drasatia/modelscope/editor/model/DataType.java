/*
 * A common contract for data types, each identified by its name.
 */
package com.drasatia.modelscope.editor.model;

public interface DataType {

	String getName();
	
}
