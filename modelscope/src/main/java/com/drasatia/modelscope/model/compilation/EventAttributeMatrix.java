/*
 * Builds a table with one EventAttributeUsage row per reference attribute of every internal event,
 * and one column per object type. The table is used to find which attributes a subscript on an
 * event can name for a given behaviour, and to check afterwards that each possible
 * attribute-to-object-type link was used by the reduced matrix.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;

public class EventAttributeMatrix
{
// Records, for each reference attribute of each internal event, which object types it can refer to.
// Used to resolve subscripts to reference attributes.

	private BehaviourType[] objectTypes=BehaviourType.getObjectTypes();
	/**
	 * Rows of EventAttributeUsage. Column i of each row corresponds to objectTypes[i].
	 */
	private ArrayList matrix=new ArrayList();

	/**
	 * Reads the global event list once. Events that are not internal contribute no rows.
	 */
	public EventAttributeMatrix()
	{
		Event[] events=Event.getEvents();
		for (int i=0;i<events.length;i++)
		{
			Event e=events[i];
			if (e.isInternal())
			{
				ReferenceAttribute[] attributes=e.getReferenceAttributes();
				for (int j=0;j<attributes.length;j++)
				{
					matrix.add(new EventAttributeUsage(e, attributes[j], objectTypes));
				}
			}
		}
	}

	/**
	 * Each row contributes its attribute when the event is the same, the root type's column is set
	 * and the subscript matches. For example, an empty subscript on an event with attributes a and
	 * b usable by the type returns both. A subscript "a" returns only a. No match gives an empty
	 * array.
	 */
	public ReferenceAttribute[] getAttributes(Event e, BehaviourType rootType, String subscript)
	{
		ArrayList attributes=new ArrayList();
		// The root type's index in objectTypes, the same column index used by every row's usage
		// array.
		int objectPosition=getObjectPosition(rootType);
		for (int i=0;i<matrix.size();i++)
		{
			get(i).addAttributes(e, objectPosition, subscript, attributes);
		}
		ReferenceAttribute[] result=new ReferenceAttribute[attributes.size()];
		attributes.toArray(result);
		return result;
	}
	public void checkAllAttributesUsed(ReducedObjectMatrix matrix)
	{
// Logs every event attribute that could refer to an object type but is not used for it in the reduced matrix,
// and throws if any is found.
		boolean allAttributesUsed=true;
		// Every row and column is checked before throwing, so all unused attributes are logged in
		// one pass.
		for (int i=0;i<size();i++)
		{
			EventAttributeUsage usage=get(i);
			ReferenceAttribute attr=usage.getAttribute();
			for (int j=0;j<objectTypes.length;j++)
			{
				BehaviourType objectType=objectTypes[j];
				if (usage.usesObject(j) && !matrix.find(objectType, attr))
				{
					allAttributesUsed=false;
					Logger.println(Messages.makeTextMetadataMessage023(objectType.getName(), usage.getEvent().getName(), attr.getName()));
				}
			}
		}
		if (!allAttributesUsed)
		{
			throw new UnusedReferenceAttributeException();
		}
	}
	public void writeToLog()
	{
		StringBuffer sb=new StringBuffer();
		// Header line of object type names, in the column order of each row's Y/N string.
		for (int j=0;j<objectTypes.length;j++)
		{
			sb.append(objectTypes[j].getName()+" ");
		}
		Logger.println(sb.toString());
		for (int i=0;i<matrix.size();i++)
		{
			Logger.println(matrix.get(i).toString());
		}
	}

	private int getObjectPosition(BehaviourType rootType)
	{
		for (int i=0; i<objectTypes.length; i++)
		{
			if (objectTypes[i]==rootType)
			{
				return i;
			}
		}
		// A root type that is not an object type gives no valid column.
		return -1;
	}
	private int size()
	{
		return matrix.size();
	}
	private EventAttributeUsage get(int i)
	{
		return (EventAttributeUsage)matrix.get(i);
	}
}
