/*
 * A data type with a fixed name; the five public constants are shared instances, and with both
 * constructors private no other instances can be made from outside.
 */
package com.drasatia.modelscope.editor.model;

public class ValueType implements DataType {

	private ValueType() {}
	
	private ValueType(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	private String name;
	
	public static final DataType STRING = new ValueType("String");
	public static final DataType INTEGER = new ValueType("Integer");
	public static final DataType CURRENCY = new ValueType("Currency");
	public static final DataType DATE = new ValueType("Date");
	public static final DataType BOOLEAN = new ValueType("Boolean");
	
}
