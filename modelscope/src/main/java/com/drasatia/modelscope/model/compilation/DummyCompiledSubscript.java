/*
 * A CompiledSubscript whose overrides all do nothing: it is never ambiguous, always reports
 * resolved, adds no subscript, matrix entry or blocking transition, and prints as asterisks.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.Event;

import java.util.Collection;

public class DummyCompiledSubscript extends CompiledSubscript
{
	public DummyCompiledSubscript()
	{
		super();
	}
	public void setReferenceAttribute(EventAttributeMatrix eam, Event e){}
	public boolean isAmbiguous(){return false;}
	/**
	 * Returns true even though getAttribute, which is not overridden, returns null, so a resolved
	 * result here does not imply a non-null attribute.
	 */
	public boolean isResolved(){return true;}
	public void addSubscript(Collection c){}
	public void addToReducedMatrix(Event event, ReducedObjectMatrix matrix){}
	public String getSubscript(){return "";}
	public void overwriteEmptySubscript(String s){}
	public void addBlockingTransitions(Collection transitions, Event e, int id){}
	public String toString(){return "*\t*\t";}
}
