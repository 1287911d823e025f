/*
 * Stands in for a reference that points to no object. One shared instance answers every read with
 * a default value, ignores every write, and reports isNull() as true. Behaviour returns it when a
 * reference attribute is null or a callback policy check fails, so callback code can keep calling
 * methods on the result instead of testing for a Java null. The select-in-state and
 * select-in-context queries still go to InstanceManager, so they behave the same as on a real
 * object, while selectByRef returns an empty array.
 */
package com.drasatia.modelscope.callbacks;

import com.drasatia.modelscope.datatypes.BooleanType;
import com.drasatia.modelscope.datatypes.CurrencyType;
import com.drasatia.modelscope.datatypes.DateType;
import com.drasatia.modelscope.datatypes.IntegerType;
import com.drasatia.modelscope.datatypes.StringType;

import java.util.Date;

public class DummyBehaviour implements Instance
{
	/**
	 * The only instance; the private constructor keeps it that way, which is what lets equals
	 * compare by identity alone.
	 */
	private static final DummyBehaviour DUMMY = new DummyBehaviour();
	
	private DummyBehaviour() {}
	
	public static DummyBehaviour getDummy() { return DUMMY; }
	
	/** Returns true only for the dummy itself, the one instance that does not point to any object. */
	public boolean equals(Object o) { return (o == DUMMY); }
	
	/**
	 * Each value getter returns a freshly built default of its data type, converted to the Java
	 * type; the two-argument forms ignore the behaviour name and delegate to the one-argument
	 * form.
	 */
	public String getString(String attributeName) { return new StringType().toString(); }
	
	public String getString(String behaviourTypeName, String attributeName) { return getString(attributeName); }
	
	public Date getDate(String attributeName) { return new DateType().toDate(); }

	public Date getDate(String behaviourTypeName, String attributeName) { return getDate(attributeName); }
	
	public int getInteger(String attributeName) { return new IntegerType().toInteger(); }

	public int getInteger(String behaviourTypeName, String attributeName) { return getInteger(attributeName); }

	public int getCurrency(String attributeName) { return new CurrencyType().toInteger(); }

	public int getCurrency(String behaviourTypeName, String attributeName) { return getCurrency(attributeName); }

	public boolean getBoolean(String attributeName) { return new BooleanType().toBoolean(); }

	public boolean getBoolean(String behaviourTypeName, String attributeName) { return getBoolean(attributeName); }

	/**
	 * Following a reference from the null object yields the null object again, so chained reads
	 * never produce a Java null.
	 */
	public Instance getInstance(String attributeName) { return this; }

	public Instance getInstance(String behaviourTypeName, String attributeName) { return this; }

	public Instance getNullInstance() { return this; }

	/**
	 * Returns an empty array without searching, since there is no object to be referred to.
	 */
	public Instance[] selectByRef(String behaviourTypeName, String attributeName) { return new DummyBehaviour[0]; }

	public Instance[] selectInState(String behaviourTypeName, String stateName) { return new InstanceManager().selectInState(behaviourTypeName, stateName); }
	
	public Instance[] selectInContext(String behaviourTypeName, String eventName) { return new InstanceManager().selectInContext(behaviourTypeName, eventName); }
	
	public Instance[] selectInContext(String behaviourTypeName, String eventName, String subscript) { return new InstanceManager().selectInContext(behaviourTypeName, eventName, subscript); }
	
	public String getState() { return "@new"; }

	public String getState(String behaviourTypeName) { return "@new"; }

	public boolean isSeed() { return false; }

	public String getObjectType() { return ""; }

	public boolean isNull() { return true; }

	/**
	 * Every setter has an empty body, so writes made through a null reference are silently
	 * dropped.
	 */
	public void setString(String attributeName, String s) {}

	public void setString(String behaviourTypeName, String attributeName, String s) {}

	public void setDate(String attributeName, Date d) {}

	public void setDate(String behaviourTypeName, String attributeName, Date d) {}

	public void setInteger(String attributeName, int i) {}

	public void setInteger(String behaviourTypeName, String attributeName, int i) {}
	
	public void setCurrency(String attributeName, int i) {}

	public void setCurrency(String behaviourTypeName, String attributeName, int i) {}
	
	public void setBoolean(String attributeName, boolean b) {}

	public void setBoolean(String behaviourTypeName, String attributeName, boolean b) {}

	public void setInstance(String attributeName, Instance instance) {}
	
	public void setInstance(String behaviourTypeName, String attributeName, Instance instance) {}
	
	public void setNull(String attributeName) {}
	
	public void setNull(String behaviourTypeName, String attributeName) {}
}
