/*
 * Interface for event instances: submitting them to the model or a callback, rolling back,
 * logging, creating further events (optionally from an existing one) and reading or writing
 * attributes by name through typed accessors.
 */
package com.drasatia.modelscope.instances;

import java.util.Date;

public interface EventInstance 
{
	public void submitToModel();
	
	public void submitToCallback();
	
	public void rollback(String reason);

	public void log();

	public void log(String reason);

	public EventInstance createEvent(String eventName);

	public EventInstance createEvent(String eventName, EventInstance from);
	
	public String getString(String attributeName);
	
	public Date getDate(String attributeName);
	
	public int getInteger(String attributeName);
	
	/**
	 * Currency values are exchanged as int, the same as integers.
	 */
	public int getCurrency(String attributeName);
	
	public boolean getBoolean(String attributeName);
	
	/**
	 * Reference attributes use the callbacks package's Instance type, not this package's Instance.
	 */
	public com.drasatia.modelscope.callbacks.Instance getInstance(String attributeName);
	
	public void setString(String attributeName, String value);
	
	public void setDate(String attributeName, Date value);
	
	public void setInteger(String attributeName, int value);
	
	public void setCurrency(String attributeName, int value);
	
	public void setBoolean(String attributeName, boolean value);
	
	public void setInstance(String attributeName, com.drasatia.modelscope.callbacks.Instance value);
	
	public void setNewInstance(String attributeName, String instanceTypeName);
	
	public String getName();
}
