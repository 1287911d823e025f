/*
 * Writes instances to a text file in the "key : name = value" line form that the textfile reader
 * parses, indenting behaviours one tab and attributes two under their instance. The constructor
 * opens the file and writes a dated '#' header and a blank line; callers then write each object
 * followed by its behaviours and attributes, and end with close or writeObject(null). Failure to
 * open is logged and rethrown, while later write failures only surface at close.
 */
package com.drasatia.modelscope.persistence.textfile;

import com.drasatia.modelscope.exceptions.ModelScopeInfrastructureException;
import com.drasatia.modelscope.persistence.InstancesWriter;
import com.drasatia.modelscope.persistence.PersistentAttribute;
import com.drasatia.modelscope.persistence.PersistentBehaviour;
import com.drasatia.modelscope.persistence.PersistentObject;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public class InstancesTextfileWriter
	implements InstancesWriter, Constants
{
	// path to the text file
	private String path;
	
	// output stream
	// NB PrintWriter swallows the IOExceptions
	private PrintWriter writer;
	
	private InstancesTextfileWriter()
	{
		// do nothing
	}
	
	public InstancesTextfileWriter(String path)
	{
		this.path = path;
		try
		{
			// FileWriter replaces any existing file at this path.
			writer = new PrintWriter(new FileWriter(path));
			writeComment("Drasatia ModelScope Instances File written on " + new Date().toString());
			writeNewline();
		}
		catch (Exception e)
		{
			Logger.println(Messages.makeMainMessage003("instances", path));
			throw new ModelScopeInfrastructureException(e.getMessage());
		}
	}
	
	public void writeComment(String s)
	{
		writer.println("# " + s);
	}
	
	public void writeNewline()
	{
		writer.println("");
	}
	
	public void close()
	{
		writer.close();
		// The error flag is the only sign of a failed write, such as a full disk.
		if (writer.checkError())
			throw new ModelScopeInfrastructureException(Messages.makeMainMessage003("instances", path));
	}
	
	public void writeObject(PersistentObject o)
	{
		if (o == null)
		{
			// A null object marks the end of the data: it closes the file and runs the error
			// check.
			close();
		}
		else
		{
			// The ID goes after '=', where the reader takes it from.
			writer.println(makeLine("", "INSTANCE", o.getName(), o.getID()));
		}
	}
	
	public void writeBehaviour(PersistentBehaviour b)
	{
		if (b == null) return;
		
		writer.println(makeLine("\t", "BEHAVIOUR", b.getTypeName(), b.getState()));
	}
	
	public void writeAttribute(PersistentAttribute a)
	{
		if (a == null) return;
		
		writer.println(makeLine("\t\t", a.getName(), a.getTypeName(), a.getValue()));
	}
	
	/**
	 * Fields are joined without escaping: a tab, "BEHAVIOUR", "Account" and "open" give a tab then
	 * "BEHAVIOUR : Account = open"; as the reader splits at the first ':' and '=', only the value
	 * reads back intact if it holds those signs.
	 */
	private static String makeLine(String prefix, String keyword, String name, String value)
	{
		return new StringBuilder().append(prefix).append(keyword).append(' ').append(':')
			.append(' ').append(name).append(' ').append('=').append(' ').append(value).toString();
	}
}
