/*
 * Builds the text of status, warning and error messages as plain strings, with one static factory
 * method per message, so callers format a message by passing in the names, locations and counts it
 * mentions. Most strings start with a family code of two letters and three digits, such as DT, HP,
 * MA, IN, IF, MT, MD, CB, SM, FD, CG or PT. The rest of the text is assembled by plain string
 * concatenation. Some codes are shared by more than one method, either as overloads or as suffixed
 * names such as 001a and 041b. The methods keep no state and need no particular call order. Two
 * helpers are reused: makeInstancesMessage004x serves both IN004 builders, and the private
 * makeCSList renders name arrays for the IN007 builders. Arguments go in as given, so a null
 * String shows as the text null unless a method tests for it.
 */
package com.drasatia.modelscope.text;

/*
 * Utility class to make common messages. Static methods, taking arguments, create the
 * message strings to use.
 */
public abstract class Messages implements Constants {
	//
	// Errors originating from the datatypes package, or other 'base error' sources.
	//
    public static String makeDatatypesMessage001() {
        // Like every builder here it is static, and the enclosing class is abstract, so callers
        // reach it through the class name without creating an instance. With no arguments, the
        // DT001 text is the same on every call.
        return ("DT001 Behaviour Type null when creating reference type");
    }

    public static String makeDatatypesMessage002(String type, String name, String loc) {
        return ("DT002 The " + type + " named '" + name + "'" + (loc == null ? "" : (" referred to at " + loc)) +
        		" has not been defined");
    }
    
    public static String makeDatatypesMessage003(String instanceName, String behaviourTypeName) {
        // The instance name and the behaviour type name are each wrapped in single quotes. A null
        // in either appears as the word null, because Java string concatenation renders null
        // references that way.
        return ("DT003 Object instance '" + instanceName + "' doesn't include behaviour type '" 
        		+ behaviourTypeName + "'");
    }

    public static String makeDatatypesMessage004(String dataTypeName) {
        return ("DT004 A null object has been passed to value datatype '" + dataTypeName + "'");
    }

    public static String makeDatatypesMessage005(String dataTypeName, String source) {
        // source is quoted exactly as received, so leading or trailing spaces in the rejected text
        // stay visible between the quotes. An empty source shows as ''.
        return ("DT005 Invalid source string '" + source + "' for value datatype '" + dataTypeName + "'");
    }
    
    public static String makeDatatypesMessage006(String dataTypeName) {
        return ("DT006 The name '" + dataTypeName + "' is not a valid value datatype");
    }

    public static String makeDatatypesMessage007(String listTypeName, int i) {
        // The int position is printed in decimal exactly as passed, so 3 gives "DT007 The list of
        // 'X' has no entry at position 3".
        return ("DT007 The list of '" + listTypeName + "' has no entry at position " + i);
    }

    public static String makeDatatypesMessage008(String valueTypeName, String source) {
        return ("DT008 Unable to make " + valueTypeName + " from '" + source + "'");
    }

    public static String makeDatatypesMessage009(String attributeName, 
    		String sourceName, String sourceTypeName, String targetName, String targetTypeName) {
        // The attribute name appears on both sides, each time paired with a different type name.
        // For example, attribute "x", source "A" of type "Int" and target "B" of type "Text" give
        // "... attribute 'x:Int' in 'A' to 'x:Text' in 'B'".
        return ("DT009 Type mismatch prevents assignment of attribute '" 
        		+ attributeName + ":" + sourceTypeName + "' in '" + sourceName
        		+ "' to '" + attributeName + ":" + targetTypeName + "' in '" + targetName + "'");
    }

    //
    // Errors originating in the HTTP Server code (the subset of it that is an HTTP Server as 
    // opposed to being ModelScope-specific).
    //
    public static String makeHTTPMessage001(int portNumber, int soTimeout) {
        // Both ints are printed in decimal, with soTimeout in parentheses after the port. Port
        // 8080 with soTimeout 0 gives "HP001 HTTP server listening on port #8080 (0)".
        return ("HP001 HTTP server listening on port #" + portNumber 
        		+ " (" + soTimeout + ")");		
    }
    
    public static String makeHTTPMessage002(String exceptionMessage) {	
        return ("HP002 HTTP server exception (" + exceptionMessage + ")");
    }

    public static String makeHTTPMessage003(String encoding) {
        // The encoding name is echoed between quotes so the message shows the exact name that was
        // requested.
        return ("HP003 Encoding '" + encoding + "' not supported");
    }

    //
    // Messages from Main/Server, and matters relating to general execution control
    //
    public static String makeMainMessage000() {
        // MA000 has two overloads. This one takes no argument and returns fixed text; the other
        // one appends a user ID instead.
        return ("MA000 User ID missing or invalid. Please contact Acme Modelling Co.");
    }

    public static String makeMainMessage000(String userID) {	
        // userID follows "User: " without quotes, so a null ID yields "MA000 User: null".
        return ("MA000 User: " + userID);
    }
    
    public static String makeMainMessage001(String productName, String versionString) {
        return ("MA001 " + productName + ", version " + versionString);
    } 
    
    public static String makeMainMessage001a() {
        return ("MA001 Copyright \u00a9 2003 - 2004 Acme Modelling Co.");
    } 
    
    public static String makeMainMessage002(String fileType, String fileName) {
        return ("MA002 " + fileType + " read from '" + fileName + "'");
    }

    public static String makeMainMessage003(String fileType, String fileName) {
        // Unlike MA002, this text says "read/write" and "from/to", so the same code covers a
        // failure in either direction for the given fileType and fileName.
        return ("MA003 Unable to read/write " + fileType + " from/to '" + fileName + "'");
    }

    public static String makeMainMessage004(String transformerClassName) {
        return ("MA004 Unable to create XML Transformer of class " + transformerClassName);
    }

    public static String makeMainMessage005() {
        return ("MA005 Instances cleared");
    }

    public static String makeMainMessage006(String fileName) {
        return ("MA006 No current model - can't (re-)load instances from '" + fileName + "'");
    }

    public static String makeMainMessage007(String fileName, int count) {
        // The plural "s" is left off only when count is exactly 1. So 1 gives "MA007 1 object
        // (re-)loaded ...", while 0 gives "0 objects" and 5 gives "5 objects".
        return ("MA007 " + count + " object" + (count==1 ? "" : "s") + " (re-)loaded from instances file '" + fileName + "'");
    }
    
    public static String makeMainMessage008(String fileName, int count) {
        // Uses the same count==1 rule as MA007, so 1 gives "1 object saved to instance file 'f'"
        // and any other value takes the plural.
        return ("MA008 " + count + " object" + (count==1 ? "" : "s") + " saved to instance file '" + fileName + "'");
    }

    public static String makeMainMessage009() {
        return ("MA009 Acme Modelling ModelScope closing down");
    }

    public static String makeMainMessage010() {
        // The \n starts a second line, and the four tab characters indent its continuation.
        // Wherever the result is printed, it spans two lines.
        return ("MA010 You are using an out-of-date copy of Acme Modelling ModelScope\n\t\t\t\t"
        			+ "- please upgrade to the latest version");
    }

    public static String makeMainMessage011(String reason) {
        return ("MA011 Unable to start Acme Modelling ModelScope HTTP Server (" + reason + ")");
    }

    public static String makeMainMessage012() {
        return ("MA012 The model is too large for this evaluation version");
    }

    public static String makeMainMessage013(int maxObjects, int maxEvents) {
        // Both limits are printed in decimal with no plural handling. For example, 50 and 20 give
        // "... models limited to 50 objects and 20 events", and a limit of 1 still reads "1
        // objects".
        return ("MA013 EVALUATION COPY - models limited to " 
        		+ maxObjects + " objects and " + maxEvents + " events");
    }

    public static String makeMainMessage014() {
        return ("MA014 EVALUATION COPY - no limit to model size");
    }

    public static String makeMainMessage015() {
        return ("MA015 No model file supplied");
    }

    public static String makeMainMessage016(String error) {
        return ("MA016 An error has occurred (" + error + ")");
    }

    public static String makeMainMessage017(boolean firstTime) {
    	// firstTime selects the verb: true gives "MA017 Loading model ..." and false gives "MA017
    	// Reloading model ...".
    	String action = (firstTime ? "Loading" : "Reloading");
        return ("MA017 " + action + " model ...");
    }

    public static String makeMainMessage018(boolean firstTime) {
    	// Applies the same true/false choice as MA017, so false yields "MA018 Reloading instances
    	// ...".
    	String action = (firstTime ? "Loading" : "Reloading");
        return ("MA018 " + action + " instances ...");
    }

    //
    // Messages from the code that manages Instances of Models
    //
    public static String makeInstancesMessage001(String name) {
        return ("IN001 Error in object named '" + name + "'");
    }

    public static String makeInstancesMessage002(String name, String behaviourTypeName) {
        // Reports a behaviour type name that is unknown. IN003 below reports a known type that the
        // named object lacks.
        return ("IN002 Unknown behaviour type name '" + behaviourTypeName + "' requested from object named '" + name + "'");
    }

    public static String makeInstancesMessage003(String name, String behaviourTypeName) {
        return ("IN003 Object named '" + name + "' does not contain an instance of '" + behaviourTypeName + "'");
    }

    public static String makeInstancesMessage003a(String rootName, String behaviourTypeName) {
        // Shares the IN003 code, but it names an object type (rootName) rather than an object
        // instance. Both cases are therefore reported under one code.
        return ("IN003 An object of type '" + rootName + "' does not contain behaviour type '" + behaviourTypeName + "'");
    }

    public static String makeInstancesMessage004(String behaviourTypeName, String attributeName) {
        // Delegates to makeInstancesMessage004x with the fixed label "Behaviour Type". For
        // example, ("Account", "balance") gives "IN004 Behaviour Type 'Account' does not have an
        // attribute named 'balance'".
        return (makeInstancesMessage004x("Behaviour Type", behaviourTypeName, attributeName));
    }

    public static String makeInstancesMessage004a(String eventName, String attributeName) {
        // Same delegation as above with the label "Event", so ("Pay", "amount") gives "IN004 Event
        // 'Pay' does not have an attribute named 'amount'".
        return (makeInstancesMessage004x("Event", eventName, attributeName));
    }

    public static String makeInstancesMessage004x(String metaTypeName, String typeName, String attributeName) {
        // Shared body for both IN004 builders. metaTypeName is inserted unquoted before the quoted
        // type name. Because this method is public, callers may also pass a label of their own.
        return ("IN004 " + metaTypeName + " '" + typeName + "' does not have an attribute named '" 
        			+ attributeName + "'");
    }

    public static String makeInstancesMessage005(String behaviourTypeName, String attributeName, 
    					String attributeTypeName1, String attributeTypeName2) {
        // Java picks between the IN005 overloads by argument count. The four-argument form
        // contrasts the actual data type with an expected one, and the three-argument form says
        // the attribute is not a reference attribute.
        return ("IN005 Attribute '" + attributeName + "' of behaviour '" 
        			+ behaviourTypeName + "' has data type '"
        			+ attributeTypeName1 + "' not '" + attributeTypeName2 + "'");
    }

    public static String makeInstancesMessage005(String behaviourTypeName, String attributeName, 
			String attributeTypeName) {
        return ("IN005 Attribute '" + attributeName + "' of behaviour '" 
        			+ behaviourTypeName + "' has data type '"
        			+ attributeTypeName + "' and is not a reference attribute");
    }

    public static String makeInstancesMessage005a(String behaviourTypeName, String attributeName, 
					String attributeTypeName1, String attributeTypeName2) {
        // Takes the same parameters as the four-argument IN005 but says "event" instead of
        // "behaviour". The value passed as behaviourTypeName fills the event-name slot.
        return ("IN005 Attribute '" + attributeName + "' of event '" 
        			+ behaviourTypeName + "' has data type '"
        			+ attributeTypeName1 + "' not '" + attributeTypeName2 + "'");
    }

    public static String makeInstancesMessage006(String name, String attributeName, String attributeTypeName) {
        // The three-argument IN006 names an object instance and includes the data type. The
        // two-argument overload below names an object type and speaks of an Instance attribute
        // instead.
        return ("IN006 No behaviour in object named '" + name + "' has an attribute named '" 
        				+ attributeName + "' with data type '" + attributeTypeName + "'");
    }
    
    public static String makeInstancesMessage006(String rootName, String attributeName) {
        return ("IN006 No behaviour in object type '" + rootName + "' has an Instance attribute named '" 
        				+ attributeName + "'");
    }
    
    public static String makeInstancesMessage007(String name, String[] behaviourTypeNames, 
    				String attributeName, String attributeTypeName) {
        // The behaviour names pass through makeCSList. For example, {"A", "B"} gives "IN007 More
        // than one behaviour ('A', 'B') in object ...", and an empty array leaves the parentheses
        // empty as "()".
        return ("IN007 More than one behaviour (" + makeCSList(behaviourTypeNames) + 
        			") in object '" + name + "' has an attribute named '" 
        			+ attributeName + "' with data type '" + attributeTypeName + "'");
    }
    
    public static String makeInstancesMessage007(String name, String[] behaviourTypeNames, String attributeName) {
        // Renders the list the same way as the four-argument IN007 but drops the data type. This
        // is the overload for Instance attributes.
        return ("IN007 More than one behaviour (" + makeCSList(behaviourTypeNames) + 
        			") in object '" + name + "' has an Instance attribute named '" 
        			+ attributeName + "'");
    }

    public static String makeInstancesMessage008(String eventName, String attributeName) {
        return ("IN008 Event " + eventName + " does not have an attribute named '" + attributeName + "'");
    }

    public static String makeInstancesMessage009(String eventName, String attributeName, 
									    	String attributeTypeName1, String attributeTypeName2) {
        // Builds the same sentence as makeInstancesMessage005a under the code IN009 instead of
        // IN005.
        return ("IN009 Attribute '" + attributeName + "' of event '" 
        			+ eventName + "' has data type '"
        			+ attributeTypeName1 + "' not '" + attributeTypeName2 + "'");
    }

    public static String makeInstancesMessage010(String name, String behaviourTypeName) {
        return ("IN010 No behaviour in object named '" + name 
        			+ "' has behaviour type '" + behaviourTypeName + "'");
    }

    public static String makeInstancesMessage011(String name) {
        return ("IN011 Ambiguous request for state of object named '" + name + "'");
    }

    public static String makeInstancesMessage012(String name, String behaviourTypeName) {
        return ("IN012 Object named '" + name + "' can't get the state of behaviour '" 
        			+ behaviourTypeName + "'");
    }

    public static String makeInstancesMessage013(String objectTypeName, String state, 
    				String eventName, String subscript) {
        // The subscript is wrapped in brackets after a space. Event "Pay" with subscript "buyer"
        // gives "IN013 Event Pay [buyer] is out of context ...", and an empty subscript still
        // prints "[]".
        return ("IN013 Event " + eventName + " [" + subscript + "] is out of context for instance of '" 
        			+ objectTypeName + "' in state '" + state + "'");
    }
    
    public static String makeInstancesMessage014(String objectName, String eventName, 
    		String subscript1, String subscript2) {
        // Both subscripts are quoted, showing the two roles one object was given in a single
        // event.
        return ("IN014 The object named '" + objectName + "' is attempting to participate " +
        	"in event '" + eventName + "' as both '" + subscript1 + "' and '" + subscript2 + "'");
    }
    
    public static String makeInstancesMessage015(String eventInProgress, String newEvent) {
        // The parameter order is reversed in the text. eventInProgress comes first in the
        // signature but last in the sentence, so ("A", "B") gives "Can't submit event 'B' while
        // event 'A' is in progress".
        return ("IN015 Can't submit event '" + newEvent + "' while event '" + eventInProgress + 
        		"' is in progress");
    }
    
    public static String makeInstancesMessage016(String behaviourTypeName) {
        return ("IN016 Call to get state of behaviour type '" + behaviourTypeName + 
        			"', that has no defined states");
    }

    public static String makeInstancesMessage017(String eventName, String error, 
    					String stateName, String typeName, String name) {
        // error is inserted unquoted between the quoted event name and ": bad post-state".
        // typeName is quoted, and name is appended unquoted at the end.
        return ("IN017 Event '" + eventName + "' " + error + ": bad post-state '" + stateName + 
        			"' in '" + typeName + "' " + name);
    }

    public static String makeInstancesMessage018() {
        return ("IN018 Accepting effects of previous event(s) at user request");
    }

    public static String makeInstancesMessage019() {
        return ("IN019 Cancelling effects of previous event(s) at user request");
    }

    public static String makeInstancesMessage020(String ruleName) {
        return ("IN020 The event attribute validation rule named '" + ruleName + "' is unknown");
    }

    public static String makeInstancesMessage021(String attributeName, String typeName, String value) {
        return ("IN021 Can't set event value attribute '" + attributeName + ":" 
        			+ typeName + "' to value '" + value + "'");
    }
    
    public static String makeInstancesMessage022() {
        return ("IN022 See preceding message - instances NOT loaded");
    }

    public static String makeInstancesMessage022(String source) {
        // The one-argument IN022 appends " from " and the source, unquoted. The no-argument form
        // above ends after "NOT loaded".
        return ("IN022 See preceding message - instances NOT loaded from " + source);
    }
    
    public static String makeInstancesMessage023(String eventName) {
        return ("IN023 Event '" + eventName + "' submitted twice to callback");
    }
    
    public static String makeInstancesMessage024(String eventName, String operation) {
        return ("IN024 An illegal method call has been made in a callback for " +
        		"event '" + eventName + "': " + operation);
    }
    
    public static String makeInstancesMessage025(String eventName, String message) {
        // The reason text follows a colon and a single space without quotes, so a multi-sentence
        // message is copied whole.
        return ("IN025 The event '" + eventName + "' has been rolled back for the following reason:" +
        		" " + message);
    }

    public static String makeInstancesMessage026() {
        // Refers to the previous line of output, so it is meant to be emitted right after the
        // message that gives the reason.
        return ("IN026 Effecting rollback - see previous line for reason");
    }

    public static String makeInstancesMessage027() {
        return ("IN027 Post-state checking of essential behaviours has found errors");
    }
    
    public static String makeInstancesMessage028(String eventAttributeName) {
        return ("IN028 Error removing instance(s) from event attribute '" 
        			+ eventAttributeName + "' list");
    }

    public static String makeInstancesMessage029(String objectName, String attributeName) {
        return ("IN029 Error setting reference attribute '" + attributeName + "' of '" 
        			+ objectName + "'");
    }

    public static String makeInstancesMessage030(String attributeOwnerName, String attributeName) {
        return ("IN030 The attribute '" + attributeName + "' of '" + attributeOwnerName + 
				"' is derived and cannot be set");
    }
    
    // Messages from the Instances File Reader/Writer
    public static String makeInstancesFileMessage001(String path) {
        return ("IF001 Unable to open instances file '" + path + "' for input");
    }

    public static String makeInstancesFileMessage002(String message) {
        return ("IF002 Instances file reader error: " + message);
    }
    
    public static String makeInstancesFileMessage003(String message, String location) {
    	// Adds " at " and the location to the IF002 wording. The location string is printed
    	// unquoted, in whatever form the reader supplies.
    	return ("IF003 Instances file reader error: " + message + " at " + location);	
    }

	public static String makeInstancesFileMessage004(String behaviourTypeName, String location) {
	    return ("IF004 No prior metadata declaration of the Behaviour Type '" +
	    		behaviourTypeName + "' found at " + location);
	}
	
	public static String makeInstancesFileMessage005(String objectID, String behaviourTypeName) {
	    return ("IF005 Object instance '" + objectID + "' contains multiple behaviours " +
	    			"of type '" + behaviourTypeName + "'");			
	}
	
	public static String makeInstancesFileMessage006(String objectID) {
 	    return ("IF006 Multiple use of  instance identifier '" + objectID + "'");	
	}
	
	public static String makeInstancesFileMessage007(String id) {
 	    return ("IF007 The instance identifier '" + id + "' is not a valid object instance " +
 	    			"identifier");	
	}
	
	public static String makeInstancesFileMessage008(String attributeName, String attributeTypeName, 
			String value, String loc) {
	    // value is shown in parentheses after the location. IF009 below differs only in its
	    // ending, "refers to unknown object".
	    return ("IF008 Reference attribute " + attributeName + " : " + attributeTypeName +
	    		" at " + loc + " does not match the behaviours of object (" + value + ")");
	}
	
	public static String makeInstancesFileMessage009(String attributeName, String attributeTypeName, 
		String value, String loc) {
		return ("IF009 Reference attribute " + attributeName + " : " + attributeTypeName +
				" at " + loc + " refers to unknown object (" + value + ")");
	}
	
	public static String makeInstancesFileMessage010(String objectTypeName, String behaviourTypeName, String loc) {
		return ("IF010 The object type '" + objectTypeName + "' can't contain the behaviour '" +
				behaviourTypeName + "' found at " + loc);
	}
	
	public static String makeInstancesFileMessage011(String loc) {
		return ("IF011 The object found at " + loc + " has no root behaviour");
	}
	
	public static String makeInstancesFileMessage012(String behaviourTypeName, String loc) {
		return ("IF012 The instance of Behaviour '" + behaviourTypeName + 
				"' found at " + loc + " can't be the root type of an object");
	}
	
	public static String makeInstancesFileMessage013(String id, String loc) {
		// Unlike IF006, this includes the location where the duplicate id was seen, and the id is
		// shown in parentheses.
		return ("IF013 The object id (" + id + ") at " + loc + " is already in use");
	}
	
	public static String makeInstancesFileMessage014(String attributeName, String attributeTypeName, String reason) {
		// The attribute and its type are joined as "name : type" inside one pair of quotes, and
		// the reason follows after " - ".
		return ("IF014 Invalid behaviour reference in attribute '" + 
					 attributeName + " : " + attributeTypeName + "' - " + reason);
	}
    //
    // Messages from the MetaData Reader
    //
    public static String makeTextMetadataMessage001(String fileName) {
        return ("MT001 Unable to open metadata file '" + fileName + "'");
    }

    public static String makeTextMetadataMessage002(String line, String location) {
        return ("MT002 Metadata line " + location + ": '" + line + "' out of context");
    }

    public static String makeTextMetadataMessage003(String line, String location) {
        return ("MT003 Metadata line " + location + ": '" + line + "' not recognised");
    }

    public static String makeTextMetadataMessage004(String transition, String location) {
        return ("MT004 Metadata transition '" + transition + "' at " + location + " invalid");
    }

    public static String makeTextMetadataMessage005(String defaultActorName) {
        return ("MT005 Adding default actor " + defaultActorName + " to actors");
    }

    public static String makeTextMetadataMessage006(String keyword, String location) {
        return ("MT006 Unrecognised keyword '" + keyword + "' at " + location);
    }

    public static String makeTextMetadataMessage007(String keyword, String location) {
        return ("MT007 Duplicated keyword '" + keyword + "' at " + location);
    }

    public static String makeTextMetadataMessage008(String behaviourTypeName) {
        // Covers both direct and indirect self-ownership with a single message. Only the behaviour
        // type name is reported, not the chain that leads back to it.
        return ("MT008 The behaviour '" + behaviourTypeName + 
        			"' can't own itself (directly or indirectly)");
    }

    public static String makeTextMetadataMessage009(String actorName) {
        return ("MT009 The actor " + actorName + " includes no behaviours");
    }

    public static String makeTextMetadataMessage010() {
        return ("MT010 Java error with package name for model and/or class name for behaviour/event");
    }

    public static String makeTextMetadataMessage011(String behaviourTypeName, String eventName, String location) {
        return ("MT011 Invalid event name in behaviour type '" 
        			+ behaviourTypeName + "' transition: '" + eventName + "' at " + location);
    }

    public static String makeTextMetadataMessage012(String behaviourTypeName, String eventName, 
    									String attributeName, String location) {
        return ("MT012 Invalid event name/attribute name pair in behaviour type '" 
        			+ behaviourTypeName + "' transition: '" + eventName +  "[" + attributeName + 
        			"]' at " + location);
    }

    public static String makeTextMetadataMessage013(String eventName, String location) {
        return ("MT013 Mandatory subscript missing from event '" 
        			+ eventName + "' in transition at " + location);
    }

    public static String makeTextMetadataMessage014(String eventName, String location) {
        return ("MT014 Invalid format of subscripted event '" 
        			+ eventName + "' in transition at " + location);
    }

    public static String makeTextMetadataMessage015(String genericName, String location) {
        return ("MT015 Invalid format of subscripted generic '" 
        			+ genericName + "' at " + location);
    }

    public static String makeTextMetadataMessage016(String genericName, String eventName) {
        return ("MT016 Mixed subscripted and non-subscripted use of event '" + eventName + "' in generic '" + 
        			genericName + "'");
    }
    
    public static String makeTextMetadataMessage016(String genericName, String eventName, 
						String subscript1, String subscript2) {
		// The four-argument MT016 reports a subscript clash rather than mixed use. It prints the
		// generic's event as event[subscript1] and the transition's subscript2 on its own.
		return ("MT016 Event/subscript '" + eventName + "[" + subscript1 + "]' in Generic '" 
								+ genericName + "' conflicts with subscript use in transition: '" 
								+ subscript2 + "'");
	}
    
    public static String makeTextMetadataMessage017(String eventName, String location) {
        return ("MT017 Unknown event/generic name '" 
        			+ eventName + "' in transition at " + location);
    }

    public static String makeTextMetadataMessage018(String behaviourType, String eventName, String location) {
        return ("MT018 Subscripting required on transition '" 
        			+ eventName + "' in Behaviour '" + behaviourType + "' at " + location);
    }
    
    public static String makeTextMetadataMessage018(String behaviourType, 
							String eventName, String genericName, String location) {
		// Extends the three-argument MT018 with "from Generic" and the generic's name, for
		// transitions that come from a generic expansion.
		return ("MT018 Subscripting required on transition '" 
									+ eventName + "' from Generic '" + genericName + "'" +
									" in Behaviour '" + behaviourType + "' at " + location);
	}
    
    public static String makeTextMetadataMessage019(String generic, String eventName, String location) {
        return ("MT019 Subscripting required on transition '" + eventName + "' in Generic '" 
                    + generic + "' at " + location);
    }

    public static String makeTextMetadataMessage020() {
        // The text points back to earlier output, so it reads correctly only after the individual
        // subscript messages (MT018, MT019) have been emitted.
        return ("MT020 At least one behaviour transition or generic requires a subscript to " +
        		"disambiguate (see above)");
    }

    public static String makeTextMetadataMessage021(String eventName, String transition, String behaviourType) {
        return ("MT021 No reference attribute in event '" 
        				+ eventName + "' matches the transition " + 
        				transition + " in behaviour '" + behaviourType + "'");
    }

    public static String makeTextMetadataMessage022() {
        // The summary that belongs after one or more MT021 lines, following the same "see above"
        // order as MT020.
        return ("MT022 At least one event reference attribute used in a transition is " +
        		"unmatched (see above)");
    }

    public static String makeTextMetadataMessage023(String behaviourTypeName, String eventName, 
						String attributeName) {
        return ("MT023 No transition in object type '" 
        			+ behaviourTypeName + "' for attribute '" + attributeName + "'" +
        			 " of event '" + eventName + "'");
    }

    public static String makeTextMetadataMessage024() {
        // The summary that belongs after one or more MT023 lines.
        return ("MT024 At least one event reference attribute is not used in a " +
        		"transition (see above)");
    }

	public static String makeTextMetadataMessage025(String behaviourTypeName, 
		String eventName, String subscript, String objectName) {
	    // subscript must not be null, because equals is called on it. An empty subscript drops the
	    // brackets, giving "Transition 'Pay' of behaviour ...", while "buyer" gives "Transition
	    // 'Pay[buyer]' of behaviour ...".
	    return ("MT025 Transition '" + eventName + 
	    		(subscript.equals("") ? "" : ("[" + subscript + "]")) + 
	    		"' of behaviour '" + 
				behaviourTypeName + "' is not present in any " +
				"essential behaviour of '" + objectName + "'");
	}
	
	public static String makeTextMetadataMessage026() {
	    return ("MT026 Error found in at least one non-essential behaviour " +
	    		"(see above)");
	}

	public static String makeTextMetadataMessage027(String behaviourTypeName, String location) {
	    // Unlike most MT builders, the location here marks where the behaviour type was defined
	    // rather than where it was used.
	    return ("MT027 The behaviour type '" + behaviourTypeName + "' defined at " + 
	    		location + " is not included in any Object");
	}

	public static String makeTextMetadataMessage028(String eventName, String location,
			String usage, String usageLocation) {
	    return ("MT028 The external event '" + eventName + "' defined at " + 
	    		location + " cannot be used in the " + usage + " at "
				+ usageLocation);
	}

	public static String makeTextMetadataMessage029
						(String behaviourTypeName, String location, String nameLocation) {
	    // nameLocation is inserted unquoted right after "The NAME", while the behaviour type name
	    // is quoted.
	    return ("MT029 The NAME " + nameLocation + " is not valid for the behaviour '" + behaviourTypeName + "' "
							+ "defined at " + location);
	}

	public static String makeTextMetadataMessage030(String behaviourTypeName, String location) {
	    return ("MT030 The object '" + behaviourTypeName + "' defined at " + location + " has no NAME specified");
	}

	public static String makeTextMetadataMessage031(String ownedObject, String owningObject) {
	    return ("MT031 The object '" + ownedObject + "' cannot be included within the object '" + owningObject + "'");
	}

	public static String makeTextMetadataMessage032(String behaviourType, String stateName, String eventName) {
	    // Names the shared source state and event. The fixed closing phrase notes that the
	    // subscript also counts when one is given.
	    return ("MT032 Non-determinism: at least two transitions in the object/behaviour '" + 
	    		behaviourType + "'" + " have the same source state '" +
	    		stateName + "'" + " and event '" + eventName + "' " +
	    		"(and subscript, if specified)");
	}

	public static String makeTextMetadataMessage033(String behaviourType, String location) {
		return ("MT033 The object/behaviour type named '" + behaviourType + 
				"' has transitions but no states");
	}
	
	public static String makeTextMetadataMessage034(String behaviourType, String nameAttributeName, 
												String location) {
		// MT034 reports a name attribute found in no behaviour, and MT035 reports one found in
		// several, so together they enforce exactly one owning behaviour.
		return ("MT034 Name attribute '" + nameAttributeName + "' at " 
				+ location + " of object '" +
				behaviourType + "' not found in any behaviour");
	}
	
	public static String makeTextMetadataMessage035(String behaviourType, String nameAttributeName,
			String location) {
		return ("MT035 Name attribute '" + nameAttributeName + "' at "
				+ location + " of object '" +
				behaviourType + "'  found in more than one behaviour");
	}

	public static String makeTextMetadataMessage036(String stateName, String reason) {
		return ("MT036 The state name '" + stateName + 
				"' is invalid for the following reason: " + reason);
	}

	public static String makeTextMetadataMessage037(String stateName, String location) {
		return ("MT037 The state name used at " + location + " has not been declared: '" 
				+ stateName + "'");
	}

	public static String makeTextMetadataMessage038(String stateName) {
		return ("MT038 The state named '" + stateName 
				+ "' cannot be used as a source state in a transition");
	}

	public static String makeTextMetadataMessage039(String behaviourTypeName, 
										String reason, String loc) {
		return ("MT039 The named behaviour type '" + behaviourTypeName + 
				"' specified at " + loc + " is invalid for the following reason: " + reason);
	}

	public static String makeTextMetadataMessage040(String ownedName, String ownerName, 
											String loc) {
		return ("MT040 The behaviour '" + ownedName + 
				"' is not part of the assembly owned by '" + ownerName + "'" +
				" as required by " + loc);
	}

	public static String makeTextMetadataMessage041a(String name) {
		// MT041 has four variants. "a" and "c" omit the location, "b" and "d" include it, and "c"
		// and "d" split the name into a prefix and a suffix.
		return ("MT041 This name is invalid: '" + name + "'");
	}

	public static String makeTextMetadataMessage041b(String name, String loc) {
		return ("MT041 The name defined at " + loc + 
				" is invalid: '" + name + "'");
	}
	
	public static String makeTextMetadataMessage041c(String prefix, String suffix) {
		// Prefix and suffix are joined by " ->" with no space after the arrow, so ("a", "b") gives
		// "MT041 This name is invalid: a ->b".
		return ("MT041 This name is invalid: " + prefix + " ->" + suffix);
	}

	public static String makeTextMetadataMessage041d(String prefix, String suffix, String loc) {
		return ("MT041 The name defined at " + loc + 
				" is invalid: " + prefix + " ->" + suffix);
	}

	public static String makeTextMetadataMessage042(String name, String usage, String loc) {
		return ("MT042 The state '" + name + "' at " + loc + 
				" cannot be used as a " + usage + " state");
	}

	public static String makeTextMetadataMessage043(String behaviourTypeName, String reason, String loc) {
		return ("MT043 The Behaviour Type '" + behaviourTypeName + 
				"' specified at " + loc + 
				" is invalid for the following reason: " + reason);
	}

	/**
	 * An error has occurred when adding a blocking transition
	 * to a behaviour type
	 */
	public static String makeTextMetadataMessage044(String behaviourTypeName, String msg) {
		return ("MT044 Error when adding blocking transition to " +
				"behaviour type '" 
				+ behaviourTypeName + "' - " + msg);
	}
	
	/**
	 * Wrapper for an exception arising from a model
	 * 
	 * @param msg the full exception string
	 */
	public static String makeTextMetadataMessage045(String msg) {
		// Only the code and one space are prepended, so the caller's text must already be
		// complete.
		return ("MT045 " + msg);
	}

	public static String makeTextMetadataMessage046
	(String generic, String objectType, String expansion) {
		// The expansion is appended unquoted after "expands to: ", so the caller decides how the
		// expanded list is formatted.
		return ("MT046 Generic '" + generic + "' in object '" 
		+ objectType + "' expands to: " + expansion);
	}
	
	public static String makeTextMetadataMessage047(String eventName, String genericName, 
            String subscript, String behaviourTypeName) {
    // The transition is printed as event[subscript] inside quotes, following the same bracket
    // style as MT012 and MT025.
    return ("MT047 No event reference attribute for transition '" 
					+ eventName + "[" + subscript + "]'" +
					" in generic '" + genericName + "' for behaviour '" +
					behaviourTypeName + "'");
	}

	public static String makeTextMetadataMessage048() {
		return ("MT048 At least one generic has a subscript that does not refer to any event " +
						"reference attribute (see above)");
	}
	
	public static String makeTextMetadataMessage049() {
		return ("MT049 Error processing model file - please contact Acme Modelling Support");
	}

	public static String makeTextMetadataMessage050() {
		return ("MT050 Model name missing");
	}
	
	public static String makeTextMetadataMessage051(String attributeSpecification, String location) {
		return ("MT051 Invalid use of hidden attribute '" + attributeSpecification + "' in " + location);
	}
	
	// Messages, warnings and errors from the metadata model builder and callbacks
	public static String makeMetadataMessage001(String type, String name) {
    return ("MD001 The " + type + " named '" + name + "' is a duplicate");
	}

	public static String makeMetadataMessage002(String type, String name, String loc1, String loc2) {
    // MD002 is the located form of MD001 and gives both definition points. loc1 is the new
    // definition and loc2 is the earlier one it duplicates.
    return ("MD002 The " + type + " named '" + name + "' defined at " + loc1 +
    			" duplicates the definition at " + loc2);
	}

	public static String makeCallbackMessage001(String callbackClassName) {
    return ("CB001 Callback failure in " + callbackClassName + " class");
	}

	public static String makeCallbackMessage002(String callbackClassName) {
    // The \n and the run of spaces place the second sentence on its own indented line.
    return ("CB002 Callback failure in " + callbackClassName + " class.\n" +
    				"                 See server Messages window for details.");
	}

	public static String makeCallbackMessage003(String stateName, String reason) {
		return ("CB003 The derived state name '" + stateName + 
				"' is invalid for the following reason: " + reason);
	}
	
	public static String makeCallbackMessage004
							(String attributeName, String dataTypeName) {
		return ("CB004 Failure when invoking behaviour callback on attribute " 
				+ attributeName + ":" + dataTypeName);
	}
	
	public static String makeCallbackMessage005
							(String attributeName, String dataTypeName) {
		return ("CB005 Failure when invoking event callback on value attribute " 
						+ attributeName + ":" + dataTypeName);
	}
	
	public static String makeCallbackMessage006
							(String attributeName, String dataTypeName) {
		return ("CB006 Failure when evoking event callback on reference attribute " 
								+ attributeName + ":" + dataTypeName);
	}
	
	public static String makeCallbackMessage007
				(String attributeName, String dataTypeName, String ownerName) {
		return ("CB007 Error getting " + dataTypeName + " attribute '" 
								+ attributeName + "' of '" + ownerName + "'");
	}
	
	public static String makeCallbackMessage008(String name, String typeName) {
		// The two-argument CB008 names a single item. The three-argument form reports the quoted
		// subname inside the quoted name.
		return ("CB008 Unable to initialize callback for " + typeName + " named " + name);
	}
	
	public static String makeCallbackMessage008(String name, String typeName, String subname) {
		return ("CB008 Unable to initialize callback for " + typeName + " named '"
					+ subname + "' in '" + name + "'");
	}
	
	public static String makeCallbackMessage009(String type, String name, String select) {
		// select is inserted unquoted before " statement in callback", so it should be the
		// statement's keyword or label.
		return ("CB009 Invalid " + type + " name '" + name + "' used in " + select
							+ " statement in callback");
	}
	
	public static String makeCallbackMessage010(String instanceName, String attributeName) {
		return ("CB010 The object named '" + instanceName + 
					"' doesn't have a reference attribute named '" + attributeName + "'");
	}
	
	public static String makeCallbackMessage011(String referrerName, String attributeName, String referredName) {
		return ("CB011 The object named '" + referrerName + "' can't use attribute '" +
								attributeName + "' to refer to object '" + referredName + "'");
	}
	
	public static String makeCallbackMessage012(String referrerName, String attributeName, String referredName) {
		// Builds the same sentence as CB011 under its own code, so the two conditions are told
		// apart only by the prefix.
		return ("CB012 The object named '" + referrerName + "' can't use attribute '" +
								attributeName + "' to refer to object '" + referredName + "'");
	}

	public static String makeCallbackMessage013(String attributeOwner, String attributeName, String typeName) {
		return ("CB013 Invalid reference type returned by callback for '" + attributeName + " : " + 
				typeName + "' of object/behaviour '" + attributeOwner + "'");
	}
	
	public static String makeCallbackMessage014(String methodName, String callbackClassName, String callbackMethodName) {
		return ("CB014 Callback '" + callbackMethodName + "' in class '" +
					callbackClassName + "': improper use of method '" +
					methodName + "' for this type of callback");
	}	
	
	public static String makeCallbackMessage015(String eventName, String attributeName) {
		return ("CB015 Error when logging attribute '" + attributeName + 
				"' of event '" + eventName + "'");
	}
	
	public static String makeCallbackMessage016(String eventName) {
		// The method names in this text are fixed literals; only eventName varies.
		return ("CB016 'submitToCallback()' invoked on event '" + eventName +
				"' - handleEvent() method not found");
	}	
	//
	// Messages from reference-attribute checking code during Submit Event
	//
	public static String makeSubmitMessage001(String eventName, String attributeName) {
		return ("SM001 Reference attribute '" + attributeName + "' of '" +
				eventName + "' has no value");
	}
	
	public static String makeSubmitMessage002
						(String eventName, String attributeName, String value) {
		return ("SM002 Reference attribute '" + attributeName + "' of '" +
				eventName + "' has invalid contents: '" + value + "'");
	}
	
	public static String makeSubmitMessage003
						(String eventName, String attributeName, int value) {
		// The int value is printed in decimal between quotes, so 42 gives "... does not refer to
		// any instance: '42'".
		return ("SM003 Reference attribute '" + attributeName + "' of '" +
				eventName + "' does not refer to any instance: '" + value + "'");
	}
	
	public static String makeSubmitMessage004
			(String eventName, String attributeName, String instanceName) {
		return ("SM004 The instance named '" + instanceName + "' is the wrong type " +
				"for assignment to attribute '" + attributeName + "' of event '" +
				eventName + "'");
	}
	
	public static String makeSubmitMessage005(String eventName) {
		// The summary form of the SM001 to SM004 checks, naming only the event, not which
		// attributes are unassigned.
		return ("SM005 One or more reference attributes of '" + eventName +
				"' have not been assigned");
	}
	
	public static String makeSubmitMessage006
						(String eventName, String attributeName, String 
								message) {
		return ("SM006 Error when checking reference attribute '" + 
				attributeName + "' of event '" + eventName + "': " + message);
	}
	
	//
	// Messages from the Facade object.
	//
	public static String makeFacadeMessage001(String subsetName) {
		return ("FD001 '" + subsetName + "' is not the name of a subset");
	}
	public static String makeFacadeMessage002(String metaTypeName, String typeName) {
		return ("FD002 No " + metaTypeName + " has the name '" + typeName + "'");
	}
	public static String makeFacadeMessage003
						(String subsetName, String metaTypeName, String typeName) {
		return ("FD003 Subset '" + subsetName + "' does not include the " +
				metaTypeName + " '" + typeName + "'");
	}
	public static String makeFacadeMessage004(String instanceID) {
		return ("FD004 '" + instanceID + "' is not in the correct format for an " +
				"instance identifier");
	}
	public static String makeFacadeMessage005(String instanceID) {
		// Unlike FD004, which reports a badly formatted identifier, this one tells the user to
		// refresh the browser's Instances panel.
		return ("FD005 The browser's Instances panel needs refreshing - '" +
				instanceID + "' is not a valid instance identifier");
	}
	public static String makeFacadeMessage006
								(String instanceID, String behaviourTypeName) {
		return ("FD006 Object instance '" + instanceID + "' is not an instance " +
				"of '" + behaviourTypeName + "'");
	}
	public static String makeFacadeMessage007
									(String eventName, String eventAttributeName) {
		return ("FD007 Event '" + eventName + "' does not have a reference attribute named '" +
				eventAttributeName + "'");
	}
	//
	// Messages from the ModelScope callback code generator
	//
	public static String makeCodeMessage001
							(String typeName, String objectName, String filename) {
		// The filename is quoted so that paths containing spaces stay readable.
		return ("CG001 Unable to write callback code for " + typeName 
					+ " '" +objectName + "' to '" + filename + "'");
	}
	//
	// JAlerts
	//
	public static String makeAlert001(String attributeName) {
		// Has no code prefix, unlike the coded messages. The attribute name is quoted and followed
		// by a full stop.
		return ("'" + attributeName + "' can't be empty.");
	}
	//
	// Make a comma-separated list, in single quote marks, of the supplied strings. If no 
	// strings are present, return an empty string.
	//
	private static String makeCSList(String[] names) {
		// A null array throws NullPointerException on the length check. Null elements are rendered
		// as 'null'.
		if (names.length == 0)
			return(new String());
		
		// The first name seeds the buffer, and the loop from index 1 adds ", " before each later
		// name, so no separator trails. {"A", "B", "C"} gives "'A', 'B', 'C'", and {"A"} gives
		// "'A'".
		StringBuffer sb = new StringBuffer("'" + names[0]+ "'");
		for(int i=1; i<names.length; i++)
			sb.append(", '" + names[i]+ "'");
		
		return(sb.toString());
	}
	//
	// Other standard messages
	//
	public static String makeSeparatorLine() {
		// A constant line of equals signs with no code, for visually separating blocks of output.
		return("===============");
	}
	//
	// Messages from the platform utilities 
	//
	public static String makePlatformMessage001(String url) {
	    // The url is appended unquoted after "on ".
	    return ("PT001 Unable to start browser on " + url);
	}
}
