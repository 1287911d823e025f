/*
 * Base for one generated callback source file. Subclasses set typeName and superclass and add
 * method stubs; write then emits a header comment, a package line, imports and a class whose body
 * is each stub in order. The package name and file name come from the model name and the owner's
 * name through NamingStandards.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.AttributeOwner;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

public abstract class CallbackClass {
	
	protected AttributeOwner modelObject;
	protected String typeName;
	protected String name;
	protected String superclass;
	
	protected boolean hasDateCallback;
	
	/**
	 * Filled only through add, which also keeps hasDateCallback in step; adding straight to this
	 * list would leave out the Date import.
	 */
	protected ArrayList methods = new ArrayList ();
	
	protected CallbackClass () {
		super ();
	}
	protected CallbackClass (AttributeOwner modelObject) {
		super ();
		this.modelObject = modelObject;
		name = modelObject.getName ();
	}
	public void write (File sourceDirectory, String modelName) {
		
		String javaName = NamingStandards.makeJavaName (name);
		String filename = javaName + ".java";
		
		try {

			String absoluteFilename = sourceDirectory.getAbsolutePath ()  + File.separator + filename;
			
			// FileOutputStream replaces any file already at this path, so regenerating discards
			// edits made to the stubs.
			PrintWriter writer = new PrintWriter (new FileOutputStream (absoluteFilename));
			
			writer.println ("/* Callback class for " + typeName + " '" + name + "' */");
			
			writer.println ();
			
			writer.println ("package " + NamingStandards.makeJavaName (modelName) + ";");
			writer.println ();
			writer.println ("import com.drasatia.modelscope.callbacks.*;");
			
			// The import is emitted only if some added method reported returnsDate.
			if (hasDateCallback) {
				writer.println ("import java.util.Date;");
			}
			writer.println ();
			writer.println ("public class " + javaName + " extends " + superclass + " {");
			writer.println ();
			
			for (int i = 0; i < methods.size (); i++) {
			
				CallbackMethod method = (CallbackMethod) methods.get (i);
			
				method.write (writer);
			
				writer.println ();
			}
			writer.println ("}");
			writer.close ();
		}
		catch (Exception e) {
			Logger.println (Messages.makeCodeMessage001 (typeName, name, filename));
		}
	}
	protected void add (CallbackMethod method) {
		methods.add (method);
		hasDateCallback = hasDateCallback || method.returnsDate ();
	}
}
