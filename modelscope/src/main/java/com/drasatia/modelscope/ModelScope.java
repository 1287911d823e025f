package com.drasatia.modelscope;

import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.instances.InstanceSpace;
import com.drasatia.modelscope.metadata.ModelClassLoader;
import com.drasatia.modelscope.metadata.textfile.MetadataTextfileReader;
import com.drasatia.modelscope.model.MetadataLoader;
import com.drasatia.modelscope.model.callbacks.code.CallbackGenerator;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.parameters.SessionParameters;
import com.drasatia.modelscope.persistence.InstancesLoader;
import com.drasatia.modelscope.persistence.InstancesSaver;
import com.drasatia.modelscope.persistence.PersistentDataNotLoadedException;
import com.drasatia.modelscope.persistence.textfile.InstancesTextfileReader;
import com.drasatia.modelscope.persistence.textfile.InstancesTextfileWriter;
import com.drasatia.modelscope.platform.Platform;
import com.drasatia.modelscope.platform.PlatformManager;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;
import com.drasatia.modelscope.transformer.XMLTransformer;
import com.drasatia.modelscope.util.ID;
import com.drasatia.modelscope.util.IDFactory;
import com.drasatia.modelscope.util.IDSchemeException;
import com.drasatia.modelscope.window.MainWindow;

/**
 * This class is the main executable for the Drasatia ModelScope Web server. It starts up the GUI server window, starts an HTTP server to 
 * respond to browser HTTP requests and optionally starts up a Web browser session.
 */
public class ModelScope implements Constants   
{
	/**
	 * Set by the private constructor as well as by getInstance, so it refers to the one ModelScope
	 * created by main.
	 */
	private static ModelScope instance;
	private MainWindow window;
	private String userName;
	private ID manager; // the ID scheme that validates the user's licence
	/**
	 * Read once when the object is built; it may be null, and then no browser is ever started.
	 */
	private Platform platform = PlatformManager.getPlatform();
	private boolean isLicensed = false;
	
	private String modelFilename;
	private XMLTransformer transformer;
	private boolean serverStarted = false;
	private boolean serverListening = false;
	private boolean browserStarted = false;
	/**
	 * Starts true so the first load message can tell an initial load apart from a reload; it
	 * becomes false after the first load that succeeds.
	 */
	private boolean instancesNotLoaded = true;
	
	/** Creates a new ModelScope. */
	private ModelScope() { instance = this; }

	/** Returns the singleton ModelScope instance. */
	public static ModelScope getInstance()
	{
		// The constructor sets instance itself, so this assignment stores the same object it
		// already holds.
		if (instance == null) instance = new ModelScope();
		return instance;
	}	

	/** Loads the persisted domain objects associated with the current model. */
	public void loadInstances()
	{
		// Reads from the instances file but writes back to the persistence file, so the two names
		// can differ.
		String filename = FileManager.getInstancesFilename();
		int objectCount = 0;
		
		try 
		{
			// Logged before any reading so that a failed load still shows which kind of load was
			// attempted.
			Logger.println(Messages.makeMainMessage018(instancesNotLoaded));
			InstancesTextfileReader isr = new InstancesTextfileReader(filename);
			InstancesLoader loader = new InstancesLoader(isr);
			// Objects are added to the current InstanceSpace, so callers reset it first if old
			// objects must not remain.
			objectCount = loader.load();
			// Writes what was just loaded to the persistence file; a failure here is caught by
			// saveInstances and does not stop the load from counting as done.
			saveInstances(); // save back to permanent file
			// Only reached when load and save both return normally; after a missing-file exception
			// the flag keeps its previous value.
			instancesNotLoaded = false;
			Logger.println(Messages.makeMainMessage007(filename, objectCount));
		}
		catch (PersistentDataNotLoadedException nle)
		{
			// no instances file found 
			Logger.println(nle.getMessage());
		}
		catch (Exception e)
		{
	       	// Any other failure is only logged, so the session goes on with whatever objects were
	       	// added before the failure.
	       	Logger.println(Messages.makeMainMessage003("Instances", filename));						
	       	Logger.println(e.getMessage());
		}
	}
	
	/** Commits the effect of transition processing to persistent storage. */
	public void commit() { saveInstances(); }
	
	/** Saves current state of domain objects to persistent storage. */
	public void saveInstances()
    {
    	// Every save goes to the persistence file, whether it comes from commit, a load or
    	// clearing the instances.
    	String filename = FileManager.getPersistenceFilename();
    	
       	try	
    	{
    		// A failure to open or write the file is logged and not rethrown, so commit and the
    		// menu actions cannot tell whether the save worked.
    		InstancesTextfileWriter isw = new InstancesTextfileWriter(filename);
    		InstancesSaver saver = new InstancesSaver(isw);
    		saver.save();
     	}
       	catch (Exception e)
       	{
       		Logger.println(Messages.makeMainMessage003("Instances", filename));
       		Logger.println(e.getMessage());
       	}
    }
	
	/** Rolls back the effect of transition processing by reloading from persistent storage and telling the user. */
	public void rollback() 
	{ 
		Logger.println(Messages.makeInstancesMessage026()); 
		// Rollback discards the objects in memory and rereads them from the instances file, not
		// from the file commit writes to.
		resetInstances();
	}
	
	/**
	 * Clears memory first, then reloads only when an instances file name is configured; with no
	 * name, memory is left empty.
	 */
	private void resetInstances()
	{
        InstanceSpace.reset();
       	String filename = FileManager.getInstancesFilename();
        
        if (filename != null)
        {
			loadInstances();
        }
	}
	
	/** Immediate close down of ModelScope: saves the session parameters and exits. */
	public void closeDown()
	{
		// Parameters are saved before exit because System.exit ends the JVM and nothing after it
		// runs.
		SessionParameters.saveParameters(); 
		
		System.exit(0);		
	}
	
	/**
	 * Saves parameters and tells the window to close but does not exit the JVM, so the window can
	 * still show messages.
	 */
	private void closeDown(String message)
	{
		SessionParameters.saveParameters();
		
		window.closeDown(message);
	}
	
	/**
	 * Closes the window with the message, then saves parameters and exits the process through
	 * closeDown().
	 */
	private void closeDownAndExit(String message)
	{
		window.closeDown(message);		
		closeDown();
	}
	
	/**
	 * Start-up order matters: the window must exist before logging is routed to it, the
	 * configuration before the licence check, and the licence and transformer before any model is
	 * loaded.
	 */
	private void start(String[] args)
	{
		try
		{
			try
			{
				// A missing or unreadable session file is ignored and the defaults are used.
				SessionParameters.readParameters();
			}
			catch (Exception e)
			{
				// ok to continue as this isn't critical
			}

			window = new MainWindow();
			// Listeners are attached before the first message is logged so start-up messages reach
			// the window.
			Logger.addLogListener(Logger.getMessageLog(), window.getMessagesListener());
			Logger.addLogListener(Logger.getEventLog(), window.getEventsListener());
				
			Logger.println(Messages.makeMainMessage001("Drasatia ModelScope", VERSION));
			Logger.println(Messages.makeMainMessage001a());

			String configFilename = FileManager.getConfigFilename();
			
			if (FileManager.configFileExists())
			{
				ParameterManager.readParameters(configFilename);  
				Logger.println(Messages.makeMainMessage002(ParameterManager.getConfigName() + " configuration", configFilename));
			}
			else
			{
				// With no configuration file, no user name, licence or transformer can be set, so
				// start-up stops here.
				throw new ModelScopeStartUpException(Messages.makeMainMessage003("Configuration", configFilename));
			}
			
			userName = ParameterManager.getUserName();
			String userID = ParameterManager.getUserID();
			
			try 
			{
				// The scheme is chosen by the user ID; an invalid licence surfaces as
				// IDSchemeException and ends start-up.
				manager = IDFactory.getScheme(userID); 
				manager.initialize(userName, userID);
				// Set only after initialize returns normally.
				isLicensed = true;
			}
			catch (IDSchemeException idse)
			{
				// the licence is invalid
				throw new ModelScopeStartUpException(idse.getMessage());
			}
			
			// Determine which XML transformation method to use 
			String transformerClassName = ParameterManager.getXMLTransformer();
			
			// The class name comes from the configuration; any failure to load or construct it
			// gives null.
			transformer = getXMLTransformer(transformerClassName);

			if (transformer == null)
			{
				throw new ModelScopeStartUpException(Messages.makeMainMessage004(transformerClassName));	
			}
						
			boolean modelFileExists = false;
			
			// With no command-line argument the model file is chosen through the window; otherwise
			// the first argument names it and further arguments are ignored.
			if (args.length == 0)
				modelFileExists = FileManager.setModelFile(window);
			else
				modelFileExists = FileManager.setModelFile(args[0]);
		
			if (modelFileExists)
			{
				modelFilename = FileManager.getModelFilename();
				
				// true marks this as the first load, which affects the log message.
				startLoadingModel(true);
			}
			else
			{
				throw new ModelScopeStartUpException(Messages.makeMainMessage015());
			}
		}
		catch (ModelScopeInvalidModelException msime)
		{
			Logger.println(msime.getMessage());
			window.makeReloadModelAlert();
		}
		catch (ModelScopeStartUpException mssue)
		{
			// Other start-up failures disable the model menu and close the window but leave the
			// JVM running.
			Logger.println(mssue.getMessage());
			window.disableModelMenu();
			closeDown("Closing down - see server Messages window for details");
		}
		catch (Exception e) // something really nasty has happened and we can't recover
		{
			Logger.println(e.getMessage());
			e.printStackTrace();
	       	Logger.printStackTrace(e);
		}
	}
	
	/**
	 * Used both at start-up and on a model reload; the server and the browser are each started at
	 * most once across calls.
	 */
	private void startLoadingModel(boolean firstTime)
	throws ModelScopeStartUpException
	{
		// Instance actions stay disabled until the new metadata has loaded and been validated.
		window.disableInstancesMenu();
		// The class loader is set up for the model file before old metadata is unloaded and new
		// metadata is read.
		ModelClassLoader.initialize(modelFilename);
		MetadataLoader.unloadMetadata();
        Logger.println(Messages.makeMainMessage017(firstTime));
		MetadataTextfileReader loader = new MetadataTextfileReader(modelFilename);

		boolean modelOK = MetadataLoader.loadMetadata(loader);
		
		// The model must parse and must also pass the licence scheme's check; either failure
		// leaves the instances menu disabled.
		if (!modelOK || !manager.validateModel())
		{
			throw new ModelScopeInvalidModelException(Messages.makeMainMessage003("Model", modelFilename));	
		}
		else
		{
	        Logger.println(Messages.makeMainMessage002("Model", modelFilename));			
			window.showModelName(MetadataLoader.getModelName());
				
			// generate callback method stubs if the flag is set
			if (ParameterManager.generateSkeletonCallbacks())
			{
				// Runs only when the configuration asks for skeleton callbacks, and before any
				// instances are loaded.
				CallbackGenerator generator = new CallbackGenerator();
								
				generator.generate();
			}			
			
			window.enableInstancesMenu();
						
	        // Objects from the previous model are cleared before objects for the new one are
	        // loaded.
	        InstanceSpace.reset();
						
			// the following must be done before the browser is opened
	        loadInstances();
	        
	        // A reload reuses the server already running; its transformer is the one chosen at
	        // start-up.
	        if (!serverStarted)
	        {
		        // start the http server on its own thread before the Web browser starts up
		        try
		        {
		        	ModelScopeHTTPStarter mssh = new ModelScopeHTTPStarter(transformer);
		        
		        	// start() runs the server on a new thread, so this returns without waiting for
		        	// it to listen.
		        	mssh.start();	
		        	serverStarted = true;
		        }
		        catch (Exception e)
		        {
		        	// A failure to start the server is treated as a start-up failure, and callers
		        	// close down.
		        	throw new ModelScopeStartUpException(Messages.makeMainMessage011(e.getMessage()));
		        }
	        }
			
			// If a browser was opened earlier, the user is asked to refresh instead of a second
			// browser being opened.
			if (browserStarted)
			{
				// need to refresh the instances list here...
				window.makeRefreshInstancesListAlert();
				browserStarted = true;
			}
			else if ((platform != null) && ParameterManager.getStartBrowser())
			{
				// The browser opens only after the objects are loaded and the server thread has
				// started.
				platform.startBrowser(FileManager.getStartURL());
				browserStarted = true;
			}
		}		
	}
		
	/** Returns true if the current user is licensed to use this copy of ModelScope. */
	public boolean isLicensed() { return isLicensed; }
	
	/** Tells ModeScope to close down based on user action. */
	public void effectCloseMenuOption()
	{
		closeDown();
	}

	/** Tells ModeScope to clear persistent memory based on user action. */
	public void effectClearInstancesMenuOption()
	{
		// Memory is cleared first, and the empty state is then written to the persistence file.
		InstanceSpace.reset();
		// must commit or persistent memory will have the old instances
		saveInstances();
		Logger.println(Messages.makeMainMessage005());
	}

	/** Tells ModeScope to re-load persistent memory based on user action. */
	public void effectReloadInstancesMenuOption()
	{
		// unload current persistent instances from memory
		InstanceSpace.reset();
		// loadInstances also writes the reloaded objects back to the persistence file.
		loadInstances();
	}

	/** Tells ModeScope to re-load its transformation model based on user action. */
	public void effectReloadModelMenuOption()
	{
		// Unlike start, an unexpected error here exits the whole process.
		try
		{
			startLoadingModel(false);
		}
		catch (ModelScopeInvalidModelException msime)
		{
			Logger.println(msime.getMessage());
			window.makeReloadModelAlert();
		}
		catch (ModelScopeStartUpException mssue)
		{
			Logger.println(mssue.getMessage());
			closeDown("Closing down - see server Messages window for details");
		}
		catch (Exception e) // something really nasty has happened and we can't recover
		{
			Logger.println(e.getMessage());
			e.printStackTrace();
			// This closes the window and then exits the JVM through closeDown().
			closeDownAndExit("Start-up error - see server Messages window for details");
		}
	}
		
	/** The program entry point. */
	public static void main(String[] args)
	{
		// Catches Throwable, so errors that escape start are printed to the console rather than
		// ending main with an uncaught exception.
		try { getInstance().start(args); }
		catch (Throwable t) { t.printStackTrace(); } 
	}	
	
	/** Returns an XML transformer of the specified class. */
	private static XMLTransformer getXMLTransformer(String transformerClassName)
	{
		try
		{
			// Needs a public class with a no-argument constructor that implements XMLTransformer;
			// anything else gives null.
			Class transformerClass = Class.forName(transformerClassName);
			
			return (XMLTransformer) transformerClass.newInstance();
		}
		catch (Exception e) // if there is a problem, just return null
		{
			return null;
		}
	}
}
