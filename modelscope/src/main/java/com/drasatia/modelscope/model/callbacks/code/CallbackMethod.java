/*
 * Base for a single generated method stub. write(PrintWriter) stores the writer and then calls the
 * subclass's write(), whose helpers print through that stored writer, so the helpers work only
 * during that call.
 */
package com.drasatia.modelscope.model.callbacks.code;

import java.io.PrintWriter;

public abstract class CallbackMethod {
	
	private PrintWriter writer;
	
	protected CallbackMethod () {
		super ();
	}
	public void write (PrintWriter writer) {
		this.writer = writer;
		write ();
	}
	public abstract void write ();
	protected String makeQuotedString (String s) {
		return "\"" + s + "\"";
	}
	protected void write (String s) {
		write (0, s);
	}
	protected void writeln (String s) {
		write (0, s + "\n");
	}
	protected void write (int indentation, String s) {
		for (int i = 0; i < indentation; i++) {
			writer.print ("\t");
		}
		writer.print (s);
	}
	/**
	 * Indentation is in tabs, and lines end with \n whatever the platform.
	 */
	protected void writeln (int indentation, String s) {
		write (indentation, s + "\n");
	}
	/**
	 * names must be at least as long as types. For example, {Event, String} and {event, subscript}
	 * give Event event, String subscript; no types give an empty list.
	 */
	private String makeParameterList (String [] types, String [] names) {
		
		if (types.length == 0) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer (types[0] + " " + names[0]);

		for (int i = 1; i < types.length; i++) {
			sb.append (", " + types[i] + " " + names[i]);
		}
		return sb.toString ();
	}
	/**
	 * For example, this gives public void name(Event event, String subscript).
	 */
	protected String makeSignature (String name, String [] types, String [] names, String returnType) {
		return "public " + returnType + " " + name + "(" + makeParameterList (types, names) + ")";
	}
	protected void writeSignature (String name, String [] types, String [] names, String returnType) {
		writeln (1, makeSignature (name, types, names, returnType) + " {");
	}
	/**
	 * Among these classes only AttributeMethod overrides this; CallbackClass uses the result to
	 * decide on the Date import.
	 */
	public boolean returnsDate () {
		return false;
	}
}
