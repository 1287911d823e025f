/*
 * Named groups of Behaviour Types and Events held in a static registry keyed by name. makeSubset
 * registers each declared subset, and name arrays added while metadata loads are resolved into
 * actual Behaviour Types and Events by validateMetadata, which logs every unresolved name. A
 * default subset named "All" is filled with every Behaviour Type and Event when it is declared
 * explicitly or when no subsets are declared. unloadMetadata rebuilds all static state for a fresh
 * load.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class Subset implements Constants {

	/**
	 * Declared before DEFAULT_SUBSET because static fields initialise in textual order and the
	 * default subset's constructor reads this counter; the default subset therefore gets id 0.
	 */
	private static int nextID = 0;
	private static boolean DEFAULT_SUBSET_EXPLICIT = false;
	
	/**
	 * Also has to come before DEFAULT_SUBSET, whose constructor reads it.
	 */
	private static String DEFAULT_SUBSET_NAME = "All";
	private static HashMap subsets = new HashMap();
	private static Subset DEFAULT_SUBSET = new Subset();
	
	private int id;
	private String sourceLocation;
	private String name;
	
	//The name sets are filled while loading metadata and resolved
	//into BehaviourTypes and Events during validation
	private HashSet behaviourTypes = new HashSet();  
	/**
	 * Name sets hold strings from declarations; the matching object sets above and below are
	 * filled only by validate.
	 */
	private HashSet behaviourTypeNames = new HashSet();
	private HashSet events = new HashSet();
	private HashSet eventNames = new HashSet();
	
	private Subset() {
		this(DEFAULT_SUBSET_NAME);
		sourceLocation = "0";
	}
	
	private Subset(String name) {
		this.name = name;
		this.id = nextID++;
	}
	
	public String getName() {
		return name;
	}
	
	public int getID() {
		return id;
	}
	
	public String getSourceLocation() {
		return sourceLocation;
	}
	
	public void addBehaviourTypes(String[] names) {
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			if (!behaviourTypeNames.contains(name)) {
				behaviourTypeNames.add(name);
			}
		}
	}
	
	public void addBehaviourType(BehaviourType bt) {
		if (!behaviourTypes.contains(bt)) {
			behaviourTypes.add(bt);
		}
	}
	
	public boolean includesBehaviourType(BehaviourType bt) {
		return behaviourTypes.contains(bt);
	}
	
	public BehaviourType[] getBehaviourTypes() {
		BehaviourType[] result = new BehaviourType[behaviourTypes.size()];
		behaviourTypes.toArray(result);
		return result;
	}
	
	public void addEvents(String[] names) {
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			if (!eventNames.contains(name)) {
				eventNames.add(name);
			}
		}
	}
	
	public void addEvent(Event e) {
		if (!events.contains(e)) {
			events.add(e);
		}
	}
	
	public boolean includesEvent(Event e) {
		return events.contains(e);
	}
	
	public Event[] getEvents() {
		Event[] result = new Event[events.size()];
		events.toArray(result);
		return result;
	}
	
	/**
	 * Narrows the given trigger set in place to triggers whose event name was declared for this
	 * subset. Example: triggers for events A and B, with only A declared, keeps just A's triggers.
	 * Works on names, so it does not depend on validation having run.
	 */
	public void filterEventNames(HashSet s) {
		HashSet matchingTriggers = new HashSet();
		
		Iterator iter = s.iterator();
		while (iter.hasNext()) {
			Trigger trigger = (Trigger)iter.next();
			if (eventNames.contains(trigger.getEventName())) {
				matchingTriggers.add(trigger);
			}
		}
		
		s.retainAll(matchingTriggers);
	}
	
	/**
	 * Resolves every declared name, logging each unknown one instead of stopping, so all problems
	 * are reported in one pass. A subset must end with at least one Behaviour Type; having no
	 * Events is accepted.
	 */
	private boolean validate() {
		boolean ok = true;
		
		String[] names = new String[behaviourTypeNames.size()];
		behaviourTypeNames.toArray(names);
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			BehaviourType bt = BehaviourType.getBehaviourType(name);
			if (bt != null) {
				addBehaviourType(bt);
			} else {
				Logger.println(
						new MetadataUnknownTypeException(
								"Behaviour Type", 
								name, 
								sourceLocation).getMessage());
				ok = false;
			}
		}
		if (behaviourTypes.size() == 0) {
			Logger.println(
					new MetadataEmptySubsetException(this).getMessage());
			ok = false;
		}
		
		names = new String[eventNames.size()];
		eventNames.toArray(names);
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			Event e = Event.getEvent(name);
			if (e != null) {
				addEvent(e);
			} else {
				Logger.println(
						new MetadataUnknownTypeException(
								"Event", 
								name, 
								sourceLocation).getMessage());
				ok = false;
			}
		}

		return ok;
	}
	
	public static Subset makeSubset(String name, String sourceLocation) {
		Subset s = null;
		
		// Matched case-insensitively, so declaring "all" also reuses the default subset; it is
		// registered under the declared spelling.
		if (name.equalsIgnoreCase(DEFAULT_SUBSET_NAME)) {
			//The default subset may be declared explicitly; the
			//declaration then reuses the default subset object
			s = DEFAULT_SUBSET;
			//Takes the declared spelling of the name; the source location
			//below replaces the earlier one
			DEFAULT_SUBSET.name = name; 
			DEFAULT_SUBSET_EXPLICIT = true;
		} else {
			s = getSubset(name);
			if (s != null) {
				// The message names both the new declaration's location and the earlier one.
				throw new MetadataDuplicationException("Subset",name,sourceLocation, s.getSourceLocation());
			} else {
				s = new Subset(name);
			}
		}
		
		s.sourceLocation = sourceLocation;
		subsets.put(name, s);
		return s;
	}
	
	public static Subset getSubset(String subsetName) {
		if (subsets.containsKey(subsetName)) {
			return (Subset)subsets.get(subsetName);
		} else {
			return null;
		}
	}

	public static Subset[] getSubsets() {
		Collection s = subsets.values();
		Subset[] result = new Subset[s.size()];
		s.toArray(result);
		return result;
	}
	
	public static boolean validateMetadata() {
		boolean ok = true;
		
		// When other subsets are declared and the default is not, the default subset stays
		// unregistered and empty.
		if (DEFAULT_SUBSET_EXPLICIT || subsets.size() == 0) {
			
			//The default subset covers all Behaviour Types and Events
			DEFAULT_SUBSET.addBehaviourTypes(BehaviourType.getObjectTypeNames());
			DEFAULT_SUBSET.addEvents(Event.getEventNames());
			
			if (!DEFAULT_SUBSET_EXPLICIT) {
				//No subsets declared: register the implicit default subset
				Logger.println(Messages.makeTextMetadataMessage005(DEFAULT_SUBSET_NAME));
				subsets.put(DEFAULT_SUBSET_NAME, DEFAULT_SUBSET);
			}
		}
		
		Subset[] subs = getSubsets();
		for (int i = 0; i < subs.length; i++) {
			// Every subset is validated, so the errors of all of them are logged.
			ok = subs[i].validate() && ok;
		}
		
		return ok;
	}
	
	public static void unloadMetadata() {
		// Reset before a new default subset is created below, so it gets id 0 again as on first
		// load.
		nextID = 0;
		DEFAULT_SUBSET_EXPLICIT = false;
		DEFAULT_SUBSET_NAME = "All";
		
		subsets = new HashMap();
		DEFAULT_SUBSET = new Subset();
	}
}
