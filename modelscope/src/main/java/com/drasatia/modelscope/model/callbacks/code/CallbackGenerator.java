/*
 * Drives callback code generation for the loaded model. The constructor works out the output
 * directory beside the model file and builds one CallbackClass for each behaviour type and each
 * event that requires callback code. generate then writes each of them, behaviour types before
 * events.
 */
package com.drasatia.modelscope.model.callbacks.code;

import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.MetadataLoader;

import java.io.File;
import java.util.ArrayList;

public class CallbackGenerator {
	
	private String modelName;
	private File sourceDirectory;

	private ArrayList elements = new ArrayList ();

	public CallbackGenerator () {
		
		modelName = MetadataLoader.getModelName ();

		File modelDir = new File (FileManager.getModelFilename ()).getParentFile ();
		String javaModelName = NamingStandards.makeJavaName (modelName);
			
		// For example, a model file in /models gives /models/<java model name>/src.
		sourceDirectory = 
			new File (modelDir + 
				File.separator + 
				javaModelName +
				File.separator +
				"src");
		
		// mkdir creates only the final src directory, so the directory named after the model must
		// already exist; its result is not checked, and a failure shows up later as logged write
		// failures.
		if (!sourceDirectory.exists ()) {
			sourceDirectory.mkdir ();
		}
		addBehaviourTypes ();
		addEventTypes ();
	}
	private void addBehaviourTypes () {
    	
    	BehaviourType [] bts = BehaviourType.getBehaviourTypes ();
    	
    	for (int i = 0; i < bts.length; i++) {
    		
    		BehaviourType bt = bts [i];
    		
    		if (bt.requiresCallbackCode ()) {
    			
    			elements.add (new CallbackBehaviour (bt));
    		}
    	}
    }
	private void addEventTypes () {
    	
    	Event [] es = Event.getEvents ();
    	
    	for (int i = 0; i < es.length; i++) {
    		
    		Event e = es [i];
    		
    		if (e.requiresCallbackCode ()) {
    			
    			elements.add (new CallbackEvent (e));
    		}
    	}
    }
	/**
	 * Each call rewrites every file, using the classes collected at construction.
	 */
	public void generate () {
		for (int i = 0; i < elements.size (); i++) {
			
			CallbackClass element = (CallbackClass) elements.get (i);
			
			element.write (sourceDirectory, modelName);
		}
	}
}
