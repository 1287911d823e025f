package com.drasatia.modelscope.metadata.textfile;

import com.drasatia.modelscope.metadata.MetadataAttributeOwner;
import com.drasatia.modelscope.metadata.MetadataBehaviour;
import com.drasatia.modelscope.metadata.MetadataBehaviourDescriptionType;
import com.drasatia.modelscope.metadata.MetadataEvent;
import com.drasatia.modelscope.metadata.MetadataEventType;
import com.drasatia.modelscope.metadata.MetadataGeneric;
import com.drasatia.modelscope.metadata.MetadataOuterObject;
import com.drasatia.modelscope.metadata.MetadataReader;
import com.drasatia.modelscope.metadata.MetadataSubset;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * Reads a text file which provides metadata for a model
 *
 */
public class MetadataTextfileReader implements MetadataReader, Constants	{
	private static	final	int		ACTOR			= 0;
	private static	final	int		ATTRIBUTES		= 1;
	private static	final	int		BEHAVIOUR		= 2;
	private static	final	int		BEHAVIOURS		= 3;
	private static	final	int		EVENT			= 4;
	private static	final	int		EVENTS			= 5;
	private static	final	int		GENERIC			= 6;
	private static	final	int		INCLUDES		= 7;
	private static	final	int		MATCHES			= 8;
	private static	final	int		MODEL			= 9;
	private static	final	int		NAME			= 10;
	private static	final	int		OBJECT			= 11;
	private static	final	int		STATES			= 12;
	private static	final	int		SUBSET			= 13;
	private static	final	int		TRANSITIONS		= 14;
	private static	final	int		TYPE			= 15;

	private static	HashMap		keywords		= new HashMap();
	private static	HashSet		outerKeywords		= new HashSet();
	
	private			String		path;
	private			BufferedReader reader;
	private			boolean		atEnd			= false;
	private			boolean		readFailed		= false;
	private			String		currentLine		= null;
	private			int			currentLineNumber	= 0;
	private			int			previousStatementNumber	= 1;
	private static	String		modelName		= null;

	private			MetadataOuterObject	currentObject	= null;
	private			HashSet		innerKeywords	= new HashSet();

	// behaviour, actor, event and generic metadata
	private			MetadataBehaviour currentBehaviourType	= null;
	private			ArrayList	behaviourTypes	        = new ArrayList();
	         		int			nextBehaviourType		= 0;

	private			MetadataSubset currentActor		= null;
  	private			ArrayList	subsets			    = new ArrayList();
	         		int			nextActor		= 0;

	private			MetadataEvent currentEvent		= null;
  	private			ArrayList	events			= new ArrayList();
	         		int			nextEvent		= 0;

	private			MetadataGeneric currentGeneric	= null;
  	private			ArrayList	generics		= new ArrayList();
	         		int			nextGeneric		= 0;

  	 
	static {
		// add the keywords and their index values to the global map
		keywords.put("ACTOR",		new Integer(ACTOR));
		keywords.put("ATTRIBUTES",	new Integer(ATTRIBUTES));
		keywords.put("BEHAVIOUR",	new Integer(BEHAVIOUR));
		keywords.put("BEHAVIOURS",	new Integer(BEHAVIOURS));
		keywords.put("EVENT",		new Integer(EVENT));
		keywords.put("EVENTS",		new Integer(EVENTS));
		keywords.put("GENERIC",		new Integer(GENERIC));
		keywords.put("INCLUDES",	new Integer(INCLUDES));
		keywords.put("MATCHES",		new Integer(MATCHES));
		keywords.put("MODEL",		new Integer(MODEL));
		keywords.put("NAME",		new Integer(NAME));
		keywords.put("OBJECT",		new Integer(OBJECT));
		keywords.put("STATES",		new Integer(STATES));
		keywords.put("SUBSET",		new Integer(SUBSET));
		keywords.put("TRANSITIONS",	new Integer(TRANSITIONS));
		keywords.put("TYPE",		new Integer(TYPE));

		// add the outer keywords to the global set
		outerKeywords.add("ACTOR");
		outerKeywords.add("BEHAVIOUR");
		outerKeywords.add("EVENT");
		outerKeywords.add("GENERIC");
		outerKeywords.add("OBJECT");
		outerKeywords.add("SUBSET");
		
		// set default values for static variables
		modelName						= null;
	}
	
	/* ------------------------ Constructors and helpers ---------------------------- */
	/**
	 * Invisible default constructor
	 */
	private MetadataTextfileReader()									{}
	
	/**
	 * Normal constructor
	 */
	public MetadataTextfileReader(String path)							{
		this.path	= path;
		try {
			reader	= new BufferedReader(new InputStreamReader(new FileInputStream(path)));
		}
		catch (Exception e)	{
			// could not open the file so print an error message and flag the fact
			Logger.println(Messages.makeTextMetadataMessage001(path));
			atEnd	= true;
		}
		
	}
	
	/**
	 * Returns <TRUE> if the reader could not be opened or has reached the end of the file
	 */
	public boolean atEnd()												{ return atEnd; }
	
	/**
	 * A callback marker on the name is stripped and recorded as derived state, e.g. a marked
	 * "Account" is stored as "Account" with hasDerivedState true.
	 */
	private MetadataBehaviour makeBehaviourType(String behaviourTypeName, boolean isObject)	{
		// create the metadata for the new state or behaviour type
		String			name	= behaviourTypeName;
		boolean			hasDerivedState	= false;
		if (NamingStandards.indicatesCallback(behaviourTypeName))	{
			// derived state for a callback behaviour
			name	= behaviourTypeName.substring(1);
			hasDerivedState= true;
		}
		
		currentBehaviourType = new MetadataBehaviour(name,
		                                         isObject,
		                                         hasDerivedState,
		                                         getLocation());
		// remember it
		behaviourTypes.add(currentBehaviourType);
		
		return currentBehaviourType;
	}
	
	/**
	 * Example: "Customer.id" gives behaviour type "Customer" and attribute "id", while plain "id"
	 * passes null as the behaviour type.
	 */
	private void setNameAttribute(String nameAttribute)					{
		// Get the name attribute spec. Format is 'nameAttribute' or
		// 'behaviourTypeName.nameAttribute'
		int p = nameAttribute.indexOf('.');
		if (p == -1)	{
			currentBehaviourType.setNameAttribute(null, nameAttribute, getLocation());
		}
		else	{
			String behaviourTypeName = nameAttribute.substring(0, p).trim();
			String attributeName = nameAttribute.substring(p + 1).trim();
			currentBehaviourType.setNameAttribute(behaviourTypeName, attributeName, getLocation());
		}
	}

	private void addAssemblyToBehaviour(String assembly)				{
		// add all of the sub-behaviours in the comma-separated list assembly to the
		// current behaviour type assembly
		StringTokenizer	tk	= new StringTokenizer(assembly, ",");
		while (tk.hasMoreTokens())	
			currentBehaviourType.addOwnedBehaviour(tk.nextToken().trim());

	}
	
	private void addStatesToBehaviour(String states)					{
		// add all of the states in the comma-separated list states to the
		// currently defined behaviour type's state list 
		StringTokenizer	tk	= new StringTokenizer(states, ",");
		while (tk.hasMoreTokens())	
			currentBehaviourType.addSimpleState(tk.nextToken().trim(), getLocation());

	}
	
	/**
	 * Example: "Open*close[acct]=Closed" gives source Open, event close, attribute acct and target
	 * Closed. The '*' must come before '='; without brackets the attribute is "" unless subscripts
	 * are mandatory.
	 */
	private void addTransitionsToBehaviour(String transitions)			{
		// add all of the simple transitions in the comma-separated list transitions to the
		// currently defined behaviour type's transition list
		StringTokenizer	tk	= new StringTokenizer(transitions, ",");
		while (tk.hasMoreTokens())	{
			// each token should indicate a state transition in the form sourceState*eventName=targetState
			String			transition		= tk.nextToken();
			int				productPos		= transition.indexOf('*');
			int				arrowPos		= transition.indexOf('=');
			
			if (productPos == -1 || arrowPos == -1 || productPos > arrowPos)
				throw new MetadataTextfileException(Messages.makeTextMetadataMessage004(transition, getLocation()));
			
			// it looks OK
			String			sourceName		= transition.substring(0, productPos).trim();
			String			eventName		= transition.substring(productPos + 1, arrowPos).trim();
			int				beginSubscriptPos	= eventName.indexOf('[');
			String			eventAttributeName;
			if (beginSubscriptPos == -1)	{
				if (ParameterManager.subscriptsMandatory())
					throw new MetadataTextfileException(Messages.makeTextMetadataMessage013(eventName, getLocation()));
				else
					eventAttributeName	= "";
			}
			else	{
				int				endSubscriptPos	= eventName.indexOf(']', beginSubscriptPos + 1);
				if (endSubscriptPos == -1)
					throw new MetadataTextfileException(Messages.makeTextMetadataMessage014(eventName, getLocation()));
				else	{
					// split the event name into name and attribute
					eventAttributeName	= eventName.substring(beginSubscriptPos + 1, endSubscriptPos).trim();
					eventName			= eventName.substring(0, beginSubscriptPos).trim();
				}
			}
			String			targetName		= transition.substring(arrowPos + 1).trim();
			
			boolean			hasTransitionCallback	= false;
			
			// The callback marker is checked after the subscript is removed, so it prefixes the
			// event name itself.
			if (NamingStandards.indicatesCallback(eventName))	{
				// the behaviour wants a callback after completing this transition
				eventName		= eventName.substring(1);
				hasTransitionCallback	= true;
			}

			currentBehaviourType.addTransition(sourceName,
										       eventName,
										       eventAttributeName,
										       targetName,
										       hasTransitionCallback,
										       getLocation());
		}
	}
	
	private void setBehaviourDescriptionType(String descriptionType)	{
		// Sets the description type for the current state type. Should be one of
		// "ESSENTIAL", "ALLOWED" or "DESIRED". No check is made for
		// duplicates
		String desc		= descriptionType.trim().toUpperCase();
		String loc		= getLocation();
		if (desc.equalsIgnoreCase("ESSENTIAL") || desc.equalsIgnoreCase("ALLOWED") || desc.equalsIgnoreCase("DESIRED"))	{
			currentBehaviourType.setDescriptionType(new MetadataBehaviourDescriptionType(desc, loc));
		}
		else	{	
			// throw an appropriate exception
			throw new MetadataTextfileException(Messages.makeTextMetadataMessage006(desc, loc));
		}
	}

	private void addAttributes(MetadataAttributeOwner owner, String attributes)	{
		// add all of the attributes in the comma-separated list attributes to the
		// list 'owner'
		StringTokenizer tk = new StringTokenizer(attributes, ",");
		while (tk.hasMoreTokens())	{
			// each attribute looks like
			//
			//	name:type
			//
			// where name is the attribute name and type is its type.
			// An attribute whose name is marked as a callback expects
			// a callback.
			// If there is no colon followed by a type, the attribute is assumed to be a *String*
			String attributeSpec = tk.nextToken().trim();
			if (attributeSpec.length() == 0)
				continue;
			
			// check whether this is an unseen attribute
			boolean			isVisible	= true;
			boolean			requiresCallback	= false;
			// StringTokenizer skips the empty tokens of a list such as "a,,b", and a token of only
			// spaces, empty after trim, is skipped above, so charAt(0) is safe.
			int				lastCharPos	= attributeSpec.length() - 1;
			// A spec in parentheses marks an unseen attribute, allowed only on behaviours.
			// Example: "(count:int)" is hidden, with name count and type int.
			if (attributeSpec.charAt(0) == '(' && attributeSpec.charAt(lastCharPos) == ')')	{
			    // it's an unseen attribute
			    if (!(owner instanceof MetadataBehaviour))
					throw new MetadataTextfileException(Messages.makeTextMetadataMessage051(attributeSpec, getLocation()));
			    
				isVisible		= false;
				attributeSpec	= attributeSpec.substring(1, lastCharPos);
			}
			
			// split out the name and type
			String attributeName;
			String attributeTypeName;
			// A spec with no colon defaults to type String.
			int p = attributeSpec.indexOf(':');
			if (p == -1)	{
				attributeName = attributeSpec;
				attributeTypeName = "String";
			}
			else	{
				attributeName = attributeSpec.substring(0, p).trim();
				attributeTypeName = attributeSpec.substring(p + 1).trim();
			}
			
			if (NamingStandards.indicatesCallback(attributeName))	{
				// the attribute requires a callback when it is set
				requiresCallback	= true;
				attributeName	= attributeName.substring(1).trim();
			}

			owner.addAttribute(attributeName,
			                   attributeTypeName,
							   isVisible,
			                   requiresCallback,
							   getLocation());
		}
	}

	private MetadataEvent makeEvent(String eventName)					{
		// create the metadata for the new event
		String			name			= eventName;
		boolean			hasCallback		= false;
		if (NamingStandards.indicatesCallback(eventName))	{
			name			= eventName.substring(1);
			hasCallback		= true;
		}
		
		currentEvent		= new MetadataEvent(name, hasCallback, getLocation());
		events.add(currentEvent);
		
		return currentEvent;
	}
	
	private void setEventType(String eventType)							{
		// Sets the type of an event. Allowed values of eventType are
		// "INTERNAL" and "EXTERNAL"
		String desc		= eventType.trim().toUpperCase();
		String loc		= getLocation();
		if (desc.equalsIgnoreCase("INTERNAL") || desc.equalsIgnoreCase("EXTERNAL"))	{
			currentEvent.setEventType(new MetadataEventType(desc, loc));
		}
		else	{	
			// throw an appropriate exception
			throw new MetadataTextfileException(Messages.makeTextMetadataMessage006(desc, loc));
		}
	}
	
	private MetadataSubset makeActor(String subsetName)					{
		// create the metadata for the new actor.
		currentActor	= new MetadataSubset(subsetName, getLocation());
		subsets.add(currentActor);
		
		return currentActor;
	}
	
	private void addElementsToGeneric(String elements)					{
		// add all of the elements in the comma-separated list elements to the
		// current generic
		String sourceLocation	= getLocation();
		StringTokenizer tk		= new StringTokenizer(elements, ",");
		while (tk.hasMoreTokens())	{
			String elementName		= tk.nextToken().trim();
			String subscript		= "";

			// check whether this element specifies a subscript
			int beginSubscriptPos	= elementName.indexOf('[');
			// Example: "Item[id]" becomes element Item with subscript id; with no brackets the
			// subscript is "".
			if (beginSubscriptPos > -1)	{
				// this element has a subscript
				int endSubscriptPos	= elementName.indexOf(']', beginSubscriptPos + 1);
				if (endSubscriptPos == -1)
					throw new MetadataTextfileException(Messages.makeTextMetadataMessage015(elementName, getLocation()));
				else	{
					subscript	= elementName.substring(beginSubscriptPos + 1, endSubscriptPos).trim();
					elementName	= elementName.substring(0, beginSubscriptPos).trim();
				}
			}
			
			currentGeneric.addElement(elementName, subscript, sourceLocation);
		}
	}
	
	private MetadataGeneric makeGeneric(String genericName)				{
		// create the metadata for the new generic.
		currentGeneric	= new MetadataGeneric(genericName, getLocation());
		generics.add(currentGeneric);
		
		return currentGeneric;
	}
	
	private void addBehavioursToActor(String behaviours)				{
		// add all of the behaviour types in the comma-separated list behaviours to the
		// currentActor's list of behaviour types
		StringTokenizer tk = new StringTokenizer(behaviours, ",");
		while (tk.hasMoreTokens())
			currentActor.addBehaviourType(tk.nextToken().trim());

	}
	
	private void addEventsToActor(String events)						{
		// add all of the event names in the comma-separated list events to the
		// currentActor's list of event names
		StringTokenizer tk = new StringTokenizer(events, ",");
		while (tk.hasMoreTokens())
			currentActor.addEvent(tk.nextToken().trim());

	}
				
	/* --------------------------- MetadataReader interface routines -------------------------- */
	// load the data contained in the textfile
	public boolean loadMetadata()										{
		// Any statement error makes the result false, but parsing continues, so every error in the
		// file is logged in one pass.
		boolean				result				= true;
		String				statement			= getFirstStatement();

		// An empty statement only occurs at end of file or when the file could not be opened,
		// because getLine never returns blank lines.
		while (!statement.equals(""))	{
			// parse it. Isolate the keyword and data
			String keyword = getKeyword(statement);
			// Keyword is upper-cased but has the same length as the source text, so slicing the
			// original statement by its length still yields the data.
			String data = statement.substring(keyword.length()).trim();			
			try	{
				// check the keyword.
				// If it's an outer keyword, reset innerKeywords
				if (outerKeywords.contains(keyword))	{
					innerKeywords = new HashSet();
				}
				else	{
					// it must be a nested keyword. Check whether it's already been used (error) and
					// add it if not
					if (innerKeywords.contains(keyword))
						throw new MetadataTextfileException(Messages.makeTextMetadataMessage007(keyword, getLocation()));
					else
						innerKeywords.add(keyword);
				}
				
				// carry out any other processing necessary for this statement
				switch (getIndex(keyword))	{
					// ACTOR and SUBSET are synonyms, and both build a MetadataSubset.
					case ACTOR			:	/* fall through */
					case SUBSET			:	currentObject	= makeActor(data);
											break;
					
					case ATTRIBUTES		:	// check that the current object is an attribute owner
											if (currentObject instanceof MetadataAttributeOwner)
				    						  addAttributes((MetadataAttributeOwner)currentObject, data);
											else
												throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
											break;
											
					case BEHAVIOUR		:	currentObject	= makeBehaviourType(data, false);
											break;
																						
					case BEHAVIOURS		:	// check that the current object is an actor
											if (currentObject instanceof MetadataSubset)
												addBehavioursToActor(data);
											else
												throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
											break;
											
					case EVENT			:	currentObject	= makeEvent(data);
											break;
																						
					case EVENTS			:	// check that the current object is an actor
											if (currentObject instanceof MetadataSubset)
												addEventsToActor(data);
											else
												throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
											break;
											
					case GENERIC		:	currentObject = makeGeneric(data);
											break;
											
					case INCLUDES		:	// should only be called for the current behaviour type
					                        if (currentObject instanceof MetadataBehaviour)
					                          addAssemblyToBehaviour(data);
					                        else
											  throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
											break;
											
					case MATCHES		:	// should only be called for the current generic
					                        if (currentObject instanceof MetadataGeneric)
											  addElementsToGeneric(data);
											else
											  throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
											break;
					
					// modelName is static, so it is shared by all readers and the last MODEL
					// statement read wins.
					case MODEL			:	modelName = data;
											break;
											
					case NAME			:	// should only be called for the current behaviour type
					                        if (currentObject instanceof MetadataBehaviour)	{
					                        	// The object flag is fixed in makeBehaviourType,
					                        	// true for OBJECT and false for BEHAVIOUR, so NAME
					                        	// is accepted only inside an OBJECT block.
					                        	if (currentBehaviourType.isObject())	{
					                        		// only objects may have a name attribute
					                        		setNameAttribute(data);
					                        	}
					                        	else
					                        		throw new MetadataTextfileException(Messages.makeTextMetadataMessage029(currentBehaviourType.getName(), currentBehaviourType.getSourceLocation(), getLocation()));
					                        }
					                        else
											  throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
											break;
											
					case OBJECT			:	currentObject	= makeBehaviourType(data, true);
											break;
											
					case STATES			:	// should only be called for the current behaviour type
					                        if (currentObject instanceof MetadataBehaviour)
											  addStatesToBehaviour(data);
											else
										      throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
											break;
											
					case TRANSITIONS	:	// should only be called for the current behaviour type
					                        if (currentObject instanceof MetadataBehaviour)
											  addTransitionsToBehaviour(data);
											else
										      throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
											break;
											
					case TYPE			:	// should only be called for the current behaviour type or event
					                        if (currentObject instanceof MetadataBehaviour)
					                          setBehaviourDescriptionType(data);
										  else if (currentObject instanceof MetadataEvent)
											setEventType(data);
										  else
										    throw new MetadataTextfileException(Messages.makeTextMetadataMessage002(statement, getLocation()));
										 break;
											
					default				:	// this shouldn't happen. Raise an exception.
											throw new MetadataTextfileException(Messages.makeTextMetadataMessage003(statement, getLocation()));
				}
			}
			catch (MetadataTextfileException mte)	{
				// remember that an error occurred
				result = false;
				// print the message and carry on
				Logger.println(mte.getMessage());
			}

			// throw away the current keyword and data
			previousStatementNumber	= currentLineNumber;
			statement = getNextStatement();

		}	
			
		return result && !readFailed;
	}
	
	/**
	 * Returns the model name found, if any, else returns <NULL>
	 */
	public String getModelName()										{ return modelName; }
		
	/**
	 * Each getNext method is a one-pass cursor over the list in file order, returning null once
	 * exhausted; the cursors are never reset.
	 */
	public MetadataBehaviour getNextBehaviourType()						{
		// returns details of the next behaviour type found, or <NULL> if there are no more
		return (nextBehaviourType == behaviourTypes.size() ? null : (MetadataBehaviour)behaviourTypes.get(nextBehaviourType++));
	}
	
	public MetadataSubset getNextSubset()								{
		// returns details of the next actor found, or <NULL> if there are no more
		return (nextActor == subsets.size() ? null : (MetadataSubset)subsets.get(nextActor++));
	}
	
	public MetadataEvent getNextEvent()									{
		// returns details of the next event found, or <NULL> if there are no more
		return (nextEvent == events.size() ? null : (MetadataEvent)events.get(nextEvent++));
	}	
	
	public MetadataGeneric getNextGeneric()								{
		// returns details of the next generic metadata found, or <NULL> if there are no more
		return (nextGeneric == generics.size() ? null : (MetadataGeneric)generics.get(nextGeneric++));
	}	
	
	// useful static methods
	private static int getIndex(String keyword)							{ return (keywords.containsKey(keyword) ? ((Integer)keywords.get(keyword)).intValue() : -1); }
	
	private String getKeyword(String line)								{
		int space = line.indexOf(' ');
		String result = (space == -1 ? line : line.substring(0, space));		
		return result.toUpperCase();
	}
	
	/**
	 * Joins continuation lines with single spaces until a line starts with a keyword, so a
	 * statement may span lines. On return currentLine holds the first line of the next statement,
	 * or null at end of file, which getNextStatement relies on. Returns "" only when firstLine is
	 * null, which ends the load loop.
	 */
	private String getStatement(String firstLine)						{
		// returns the next statement in the stream, given that <firstLine> has been
		// read before calling the method.
		if (firstLine == null)
			return "";
		else	{
			StringBuffer sb = new StringBuffer (firstLine);
			currentLine = getLine();
			while (currentLine != null && !startsWithKeyword(currentLine))	{
				sb.append(" " + currentLine);
				currentLine 	= getLine();
			}
			
			return sb.toString();
		}
		
	}
	
	private String getFirstStatement()									{
		// returns the first statement in the stream, which starts on the first real line
		String firstLine = getLine();
		previousStatementNumber = currentLineNumber;
		return getStatement(firstLine);
	}
	
	private String getNextStatement()									{
		// returns the next statement in the stream
		return getStatement(currentLine);
	}
	
	/**
	 * Only the first space-delimited word is checked, case-insensitively, so a continuation line
	 * that happens to begin with a word such as "name" or "type" will be taken as a new statement.
	 */
	private boolean startsWithKeyword(String s)							{
		if (s == null || s.length() == 0)
			return false;
		else	{
			int i = s.indexOf(' ');
			String word = (i == -1 ? s : s.substring(0, i)).toUpperCase();
			return keywords.containsKey(word);
		}
	}
	
	/**
	 * Line numbers are counted before each read, so blank and comment lines still advance
	 * currentLineNumber and reported locations match the physical file. Tabs become spaces after
	 * trimming so keyword splitting on ' ' works. A read error is logged and ends the file, and
	 * the load then fails.
	 */
	private String getLine()											{
		// returns the next "real" line in the file. A line is a real line if it
		// contains any non-whitespace characters and does not start with the
		// comment character. Returns <NULL> at end of file
		if (atEnd)
			return null;
		else	{
			try	{
				currentLineNumber++;
				String line = reader.readLine();
				while (line != null)	{
					// tidy it up
					line = line.trim().replace('\t', ' ');

					// if there's anything there and it's not a comment line, remember it
					if (line.length() > 0 && line.charAt(0) != '#')
						return line;
					else	{	
						// read the next line	
						line = reader.readLine();
						currentLineNumber++;
					}
				}
				
				atEnd = true;
				return null;
			}
			catch (Exception e)	{
				atEnd = true;
				readFailed = true;
				Logger.println(Messages.makeMainMessage003("metadata", path));
			}
			finally	{
				// the file is closed once it has been read to its end or has failed
				if (atEnd)	{
					try	{ reader.close(); } catch (Exception e)	{}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Reports the line where the current statement began, not where parsing failed, because
	 * statements may continue over several lines.
	 */
	private String getLocation()										{ return "statement starting on line " + previousStatementNumber; }
	
}
