/*
 * Reads an instances file whose records have the form "key : name = value" and hands them out one
 * at a time as persistent objects, behaviours and attributes. The constructor opens the file and
 * reads ahead one significant line, whose decoded key, name and value are shared by all the
 * getNext methods. Each getNext method checks that buffered line's key, builds its object only on
 * a match, then advances, so callers walk the file as nested loops: an object, then its
 * behaviours, each followed by its attributes. A null result means the buffered line belongs to
 * another level or the file has ended.
 */
package com.drasatia.modelscope.persistence.textfile;

import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.persistence.InstancesReader;
import com.drasatia.modelscope.persistence.PersistentAttribute;
import com.drasatia.modelscope.persistence.PersistentBehaviour;
import com.drasatia.modelscope.persistence.PersistentObject;
import com.drasatia.modelscope.persistence.PersistentReferenceAttribute;
import com.drasatia.modelscope.persistence.PersistentValueAttribute;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class InstancesTextfileReader
	implements InstancesReader, Constants
{
	// path to the text file
	private String path;
	
	// input stream
	private InputStreamReader isr;
	
	// line-oriented reader
	private LineNumberReader reader;
	
	// the current persistent object whose instance/attribute records we are reading
	private PersistentObject currentObject;
	
	// the current persistent behaviour whose attributes we are about to read
	private PersistentBehaviour currentBehaviour;
	
	// whether the end of file has been reached
	private boolean atEnd = false;
	
	// key/name/value decoded from currently read (and unprocessed) line
	private String key;
	private String name;
	private String value;
	
	private InstancesTextfileReader()
	{
		// do nothing
	}
	
	public InstancesTextfileReader(String path)
	{
		this.path = path;
		try
		{
			isr = new InputStreamReader(new FileInputStream(path));
			reader = new LineNumberReader(isr);
			// Reading ahead here lets the first getNextObject call see an already decoded line.
			readNextLine();
		}
		catch (Exception e)
		{
			Logger.println(Messages.makeInstancesFileMessage001(path));
			// With atEnd set, every getNext method returns null, so a file that cannot be opened
			// reads as an empty one.
			atEnd = true;
		}
	}
	
	public PersistentObject getNextObject()
	{
		if ((atEnd) || (!isInstanceLine()))
		{
			return null;
		}
		else
		{
			// The text after '=' is passed first; the writer puts the object's ID there.
			currentObject = new PersistentObject(value, name);
			// Taken before readNextLine, while the line number still points at this record.
			currentObject.setLocation(getLocation());
			readNextLine();
			return currentObject;
		}
	}
	
	public PersistentBehaviour getNextBehaviour()
	{
		if ((atEnd) || (!isBehaviourLine()))
		{
			return null;
		}
		else
		{
			currentBehaviour = new PersistentBehaviour(name, value);
			currentBehaviour.setLocation(getLocation());
			readNextLine();
			return currentBehaviour;
		}
	}
	
	public PersistentAttribute getNextAttribute()
	{
		PersistentAttribute result;
		
		// Any line not keyed as an instance or behaviour counts as an attribute, including a
		// malformed line that splitLine left with all three parts empty.
		if ((atEnd) || (isInstanceLine()) || (isBehaviourLine()))
		{
			return null;
		}
		else
		{
			try
			{
				// The middle part is the type name: known value types become value attributes,
				// anything else a reference attribute.
				if (ValueTypeFactory.isValueType(name))
				{
					result = new PersistentValueAttribute(key, name, value);
				}
				else
				{
					result = new PersistentReferenceAttribute(key, name, value);
				}
				result.setLocation(getLocation());
			}
			catch (Exception e)
			{
				printErrorMessage(e.getMessage());
				// On failure an attribute is still returned, its key marked by asterisks and with
				// no location set, so reading goes on past the bad record.
				result = new PersistentValueAttribute("*** " + key + " ***", name, value);
			}
			// Advancing on both paths keeps a failing line from being handed out again.
			readNextLine();
			return result;
		}
	}
	
	private String getLocation()
	{
		StringBuffer location = new StringBuffer();
		if (reader != null)
		{
			location.append("line ");
			location.append(reader.getLineNumber());
			location.append(" of ");
		}
		location.append(path);
		return location.toString();
	}
	
	private boolean isInstanceLine()
	{
		// Keywords match in any case and OBJECT is accepted like INSTANCE; atEnd is tested first
		// because key is still null when no record was ever read.
		return ((!atEnd) && ((key.equalsIgnoreCase("INSTANCE")) || (key.equalsIgnoreCase("OBJECT"))));
	}
	
	private boolean isBehaviourLine()
	{
		return ((!atEnd) && (key.equalsIgnoreCase("BEHAVIOUR")));
	}
	
	// lines have the form "key : name = value"
	private void splitLine(String line)
	{
		// Splits at the first ':' and the first '=', so only the value may hold those signs: "size
		// : Integer = a=b" gives key "size", name "Integer", value "a=b". With either sign absent,
		// or '=' before ':', all three parts become empty.
		int pos1 = line.indexOf(':');
		int pos2 = line.indexOf('=');
		if ((pos1 == -1) || (pos2 == -1) || (pos2 < pos1))
		{
			key = "";
			name = "";
			value = "";
		}
		else
		{
			key = line.substring(0, pos1).trim();
			name = line.substring(pos1+1, pos2).trim();
			value = line.substring(pos2+1).trim();
		}
	}
	
	private void readNextLine()
	{
		if (atEnd)
		{
			// do nothing
		}
		else
		{
			try
			{
				String line = reader.readLine();
				// Blank lines and lines starting with '#', such as the writer's header, are
				// skipped; trimming first lets indented ones be skipped too.
				while (line != null)
				{
					line = line.trim();
					if ((line.length() > 0) && (line.charAt(0) != '#')) break;
					line = reader.readLine();
				}
				if (line == null)
				{
					atEnd = true;
				}
				else
				{
					splitLine(line);
				}
			}
			catch (Exception e)
			{
				// A read error ends the file just as running out of input does.
				atEnd = true;
			}
		}
	}
	
	public void close()
	{
		try
		{
			// Closing the stream reader also closes the file stream it wraps; any failure here,
			// including no stream having been opened, is ignored.
			isr.close();
		}
		catch (Exception e)
		{
			// do nothing
		}
	}
	
	public void printErrorMessage(String message, String location)
	{
		Logger.println(Messages.makeInstancesFileMessage003(message, location));
	}
	
	public void printErrorMessage(String message)
	{
		Logger.println(Messages.makeInstancesFileMessage002(message));
	}
	
	public String getSourceName()
	{
		return path;
	}
}
