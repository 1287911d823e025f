/*
 * Takes its name from the wrapped behaviour at each call, so it follows that behaviour's name.
 */
package com.drasatia.modelscope.editor.model;

public class ReferenceType implements DataType {

	private ReferenceType(Behaviour behaviour)
	{
		this.behaviour = behaviour;
	}
	
	public String getName()
	{
		return behaviour.getName();
	}
	
	private Behaviour behaviour;
	
}
