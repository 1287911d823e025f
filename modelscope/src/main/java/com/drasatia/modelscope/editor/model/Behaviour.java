/*
 * Holds a name, fixed once at construction, as an attribute owner.
 */
package com.drasatia.modelscope.editor.model;

public class Behaviour implements AttributeOwner {

	private Behaviour() {}
	
	public Behaviour(String name)
	{
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	private String name;
	
}
