package com.drasatia.modelscope.model;

import com.drasatia.modelscope.datatypes.ValueTypeFactory;
import com.drasatia.modelscope.metadata.MetadataAttribute;
import com.drasatia.modelscope.metadata.MetadataBehaviour;
import com.drasatia.modelscope.metadata.MetadataEvent;
import com.drasatia.modelscope.metadata.MetadataGeneric;
import com.drasatia.modelscope.metadata.MetadataGenericElement;
import com.drasatia.modelscope.metadata.MetadataReader;
import com.drasatia.modelscope.metadata.MetadataState;
import com.drasatia.modelscope.metadata.MetadataSubset;
import com.drasatia.modelscope.metadata.MetadataTransition;
import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.compilation.TransitionCompiler;
import com.drasatia.modelscope.model.states.State;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

/**
* Abstract utility class used to load all model metadata.
*/

public abstract class MetadataLoader implements Constants {

	/**
	 * This is shared static state. It is empty until a load sets it and is cleared by
	 * unloadMetadata, so the getters never return null.
	 */
	private static String modelName = "";
	/**
	 * This collects transitions from every behaviour across loadBehaviour calls. It is only
	 * replaced in unloadMetadata, so a reload without unloading would compile the earlier
	 * transitions too.
	 */
	private static TransitionCompiler compiler = new TransitionCompiler();

	// Prevent construction of utility class.
	private MetadataLoader()
	{
	}


	/**
	 * Any exception or Error is logged and turned into false rather than propagated, so
	 * loadMetadata keeps draining the reader.
	 */
	private static boolean loadBehaviour(MetadataBehaviour mb)
	{
		try {
			// Create the behaviour and add it to the behaviour table.
			String name = mb.getName();
			// validateName returns -1 for an acceptable name; otherwise it returns the index of
			// the offending character, which the exception uses to split the name.
			int behaviourNamePos = NamingStandards.validateName(name);
			if (behaviourNamePos > -1) throw new MetadataInvalidNameException(name, behaviourNamePos, mb.getSourceLocation());
			BehaviourType bt = new BehaviourType(mb.getName(), mb.hasDerivedState(), mb.getSourceLocation());
			if (mb.isObject()) {
				// An object behaviour must name its name attribute. This is checked before any
				// attributes are added.
				if (mb.getNameAttribute() == null) throw new ObjectNameNotSpecifiedException(
								name, mb.getSourceLocation());
				bt.setNameAttribute(mb.getNameAttributeBehaviour(), mb.getNameAttribute(), mb.getNameSourceLocation());
			}

			// Add the attributes to the behaviour's attribute table.
			boolean hasStoredAttribute = false;
			MetadataAttribute[] attrs = mb.getAttributes();
			for (int i = 0; i < attrs.length; i++) {
				MetadataAttribute ma = attrs[i];
				String attributeName = ma.getName();
				int attributeNamePos = NamingStandards.validateName(attributeName);
				if (attributeNamePos > -1) throw new MetadataInvalidNameException(
								attributeName, attributeNamePos, ma.getSourceLocation());
				String typeName = ma.getTypeName();
				// Value types become value attributes; any other type name is kept as a
				// temporary reference attribute.
				if (ValueTypeFactory.isValueType(typeName)) {
					ValueAttribute va = new ValueAttribute(bt, attributeName, typeName, 
								ma.isVisible(), ma.requiresCallback(), ma.getSourceLocation());
					bt.addAttribute(va);
				}
				else {
					TemporaryReferenceAttribute ra = new TemporaryReferenceAttribute(bt, 
									attributeName, typeName, ma.isVisible(), ma.requiresCallback(),
									ma.getSourceLocation());
					bt.addAttribute(ra);		
				}
				// This becomes true if any attribute has no callback. It is used below to reject
				// non-essential behaviours that hold stored values.
				hasStoredAttribute = hasStoredAttribute || !ma.requiresCallback();
			}
			
			// Record the nested objects, if any.
			String[] ownedBehaviourNames = mb.getOwnedBehaviourNames();
			for (int j = 0; j < ownedBehaviourNames.length; j++) {
				bt.addOwnedBehaviour(ownedBehaviourNames[j]);
			}		
			
			// Construct the behaviour's own states, for later compiling.
			MetadataState[] states = mb.getStates();
			for (int s = 0; s < states.length; s++) {
				MetadataState st = states[s];
				String stateName = st.getName();
				// Declared state names use a separate check that reports no position, so only the
				// location form of the exception is thrown.
				if (!NamingStandards.isValidDeclaredStateName(stateName)) throw new MetadataInvalidNameException(
								stateName, st.getSourceLocation());
				bt.addSimpleState(stateName);
			}
			// Construct the behaviour's transitions, for later compiling.
			boolean hasTransitionCallback = false;
			MetadataTransition[] transitions = mb.getTransitions();
			for (int t = 0; t < transitions.length; t++) {
				MetadataTransition mt = transitions[t];
				String sourceName = mt.getSourceName();
				String targetName = mt.getTargetName();
				// All declared states were added in the loop above, so transitions may refer to
				// them in any order.
				State sourceState = bt.getStateNamed(sourceName);
				if (sourceState == null) throw new MetadataUndeclaredStateNameException(
								sourceName, mt.getSourceLocation());
				State targetState = bt.getStateNamed(targetName);
				if (targetState == null) throw new MetadataUndeclaredStateNameException(
								targetName, mt.getSourceLocation());
				// Ensure that the source and target states may be used in these positions.
				if (!sourceState.canBeSourceState()) throw new MetadataInvalidStateUseException(
								sourceName, "source", mt.getSourceLocation());
				// A target's validity depends on the source, so the source must be resolved and
				// checked first.
				if (!targetState.canBeTargetState(sourceState)) throw new MetadataInvalidStateUseException(
								targetName, "target", mt.getSourceLocation());
				// Transitions are only queued here. They are compiled in loadMetadata once every
				// behaviour type exists.
				compiler.addTransition(
								bt, 
								sourceState,
								mt.getEventName(),
								mt.getEventAttributeName(),   
								targetState,
								mt.hasTransitionCallback(),
								mt.getSourceLocation());
				hasTransitionCallback = hasTransitionCallback || mt.hasTransitionCallback();
			}
			// Declare the behaviour type to be essential, allowed or desired, as per the metadata.
			if (mb.useDefaultDescriptionType()) {
				bt.setEssential();
			}
			else {
				// A value other than the three listed calls none of the setters.
				String descriptionType = mb.getDescriptionType();
				if (descriptionType.equals("ESSENTIAL")) {
					bt.setEssential();
				}
				else if (descriptionType.equals("ALLOWED")) {
					bt.setAllowed();
				}
				else if (descriptionType.equals("DESIRED")) {
					bt.setDesired();
				}
			}
			// Do some final checks on the characteristics of the behaviour.
			if (bt.isAllowed() || bt.isDesired()) {
				if (!bt.hasDerivedState()) throw new OptativeBehaviourSpecificationException(
								bt.getName(), "non-essential behaviour must have derived state.",
								bt.getSourceLocation());
				if (hasStoredAttribute) throw new OptativeBehaviourSpecificationException(
								bt.getName(), "non-essential behaviour cannot have stored attribute(s).",
								bt.getSourceLocation());
				if (hasTransitionCallback) throw new OptativeBehaviourSpecificationException(
								bt.getName(), "non-essential behaviour cannot have transition callback(s).",
								bt.getSourceLocation());
			}
			
			return true;
		}
		catch (Error err) {
			String msg = (new NonspecificMetadataErrorException()).getMessage()
							+ " - " + err.getMessage();
			Logger.println(msg);
			return false;
		}
		catch (Throwable t) {
			Logger.println(t.getMessage());
			return false;
		}
	}

	/**
	 * This follows the same pattern as loadBehaviour: failures are logged and reported as false.
	 */
	private static boolean loadEvent(MetadataEvent me)
	{
		try {
			// Create the event and add it to the event table.
			String name = me.getName();
			int eventNamePos = NamingStandards.validateName(name);
			if (eventNamePos > -1) throw new MetadataInvalidNameException(name, eventNamePos, me.getSourceLocation());
			Event e = new Event(me.getName(), me.hasCallback(), me.getSourceLocation());

			// Add the attributes to the event's attribute table.
			MetadataAttribute[] attrs = me.getAttributes();
			for (int i = 0; i < attrs.length; i++) {
				MetadataAttribute ma = attrs[i];
				String attributeName = ma.getName();
				int attributeNamePos = NamingStandards.validateName(attributeName);
				if (attributeNamePos > -1) throw new MetadataInvalidNameException(
								attributeName, attributeNamePos, ma.getSourceLocation());
				String typeName = ma.getTypeName();
				// Event attributes are split into value and temporary reference attributes the
				// same way as behaviour attributes.
				if (ValueTypeFactory.isValueType(typeName)) {
					ValueAttribute va = new ValueAttribute(e, attributeName, typeName, 
								ma.isVisible(), ma.requiresCallback(), ma.getSourceLocation());
					e.addAttribute(va);
				}
				else {
					TemporaryReferenceAttribute ra = new TemporaryReferenceAttribute(e, 
									attributeName, typeName, ma.isVisible(), ma.requiresCallback(), 
									ma.getSourceLocation());
					e.addAttribute(ra);		
				}
				}
			// Set the event type as per the metadata.
			if (me.useDefaultEventType()) {
				// Without an explicit event type, an event is internal. An unrecognised type below
				// sets neither internal nor external.
				e.setInternal();
			}
			else {
				String eventType = me.getEventType();
				if (eventType.equals("INTERNAL")) {
					e.setInternal();
				}
				else if (eventType.equals("EXTERNAL")) {
					e.setExternal();
				}	
			}
			return true;
		}
		catch (Error err) {
			String msg = (new NonspecificMetadataErrorException()).getMessage()
							+ " - " + err.getMessage();
			Logger.println(msg);
			return false;
		}
		catch (Throwable t) {
			Logger.println(t.getMessage());
			return false;
		}		
	}

	private static boolean loadGeneric(MetadataGeneric mg)
	{	
		try {
			// Create the generic and add it to the generics table.
			String name = mg.getName();
			int genericNamePos = NamingStandards.validateName(name);
			if (genericNamePos > -1) throw new MetadataInvalidNameException(name, genericNamePos, mg.getSourceLocation());
			Generic g = new Generic(name, mg.getSourceLocation());
			// Add the elements to the generic
			MetadataGenericElement[] elements = mg.getElements();
			for (int i = 0; i < elements.length; i++) {
				// Elements are added in the order the reader supplies them, each with its
				// subscript.
				g.addElement(elements[i].getName(), elements[i].getSubscript());
			}
			return true;
		}
		catch (Error err) {
			String msg = (new NonspecificMetadataErrorException()).getMessage()
							+ " - " + err.getMessage();
			Logger.println(msg);
			return false;
		}
		catch (Throwable t) {
			Logger.println(t.getMessage());
			return false;
		}
	}

	private static boolean loadSubset(MetadataSubset ms)
	{
		try {
			// Create the subset and add it to the subset table.
			String name = ms.getName();
			int subsetNamePos = NamingStandards.validateName(name);
			if (subsetNamePos > -1) throw new MetadataInvalidNameException(name, subsetNamePos, ms.getSourceLocation());
			// Member names are added unchecked here. Subset.validateMetadata runs last, after
			// everything else has loaded.
			Subset s = Subset.makeSubset(name, ms.getSourceLocation());
			s.addBehaviourTypes(ms.getBehaviourTypes());
			s.addEvents(ms.getEvents());
			return true;
		}
		catch (Error err) {
			String msg = (new NonspecificMetadataErrorException()).getMessage()
							+ " - " + err.getMessage();
			Logger.println(msg);
			return false;
		}
		catch (Throwable t) {
			Logger.println(t.getMessage());
			return false;
		}
	}



	/** 
	* Loads model metadata into the core model based on metadata obtained by a reader.
	*
	* @param 	reader a reader used to get the metadata from some source.
	* @return	true if the metadata was loaded as expected.
	*/
	public static boolean loadMetadata(MetadataReader reader)
	{
		// Read the metadata from its source.
		boolean ok = reader.loadMetadata();

		// Load the name of the model, if present.
		modelName = reader.getModelName();
		// A missing model name is logged and stored as empty, so getModelName and
		// getModelPackageName still get a non-null value.
		if (modelName == null) {
			Logger.println(Messages.makeTextMetadataMessage050());
			modelName = "";
			ok = false;
		}
		else {
			int modelNamePos = NamingStandards.validateName(modelName);
			// An invalid model name is logged but kept in modelName.
			if (modelNamePos > -1) {
				Logger.println((
							new MetadataInvalidNameException(
								modelName, modelNamePos)).getMessage());
				ok = false;
			}
		}

		// Add any behaviour types, with their states and transitions.
		MetadataBehaviour mb = reader.getNextBehaviourType();
		while (mb != null) {
			// The && short-circuits. Once ok is false, the remaining behaviours are read from the
			// reader but not loaded. The same holds for the events, generics and subsets below.
			ok = ok && loadBehaviour(mb);
			mb = reader.getNextBehaviourType();
		}

		// Add any events and their attributes.
		MetadataEvent me = reader.getNextEvent();
		while (me != null) {
			ok = ok && loadEvent(me);
			me = reader.getNextEvent();
		}

		// Add any generics, and their elements.
		MetadataGeneric mg = reader.getNextGeneric();
		while (mg != null) {
			ok = ok && loadGeneric(mg);
			mg = reader.getNextGeneric();
		}

		// Add any subsets, and their elements.
		MetadataSubset ms = reader.getNextSubset();
		while (ms != null) {
			ok = ok && loadSubset(ms);
			ms = reader.getNextSubset();
		}

		// Now validate the behaviour types.
		ok = ok && BehaviourType.validateMetadata();

		// Now validate the events.
		ok = ok && Event.validateMetadata();

		// Now validate the generics.
		ok = ok && Generic.validateMetadata();

		// Having added all of the behaviour types, we can now ask the compiler to compile
		// all of the transitions.
		ok = ok && compiler.compileTransitions();

		// Validate the behaviour transitions, after they have been compiled.
		ok = ok && BehaviourType.validateTransitions();

		// Finally, validate the subsets.
		ok = ok && Subset.validateMetadata();

		// Each validation step, and the compiling of transitions, runs only if every earlier step
		// succeeded. This means transitions are compiled only after all behaviour types, events
		// and generics have loaded and passed validation.
		return ok;
	}

	/**
	* Gets the name of the model loaded by the load metadata method.
	*
	* @return	the model name.
	*/
	public static String getModelName()
	{
		return modelName;
	}

	/**
	* Gets the name of the model Java package loaded by the load metadata method.
	*
	* @return	the model package name.
	*/
	public static String getModelPackageName()
	{
		// This is derived from modelName each time, so it reflects the latest load, or an empty
		// model name after unloading.
		return NamingStandards.makeJavaName(modelName);
	}

	/**
	* Deletes all metadata (prior to reloading).
	*/
	public static void unloadMetadata()
	{
		modelName = "";
		// A fresh compiler discards transitions queued by the previous load.
		compiler = new TransitionCompiler();
		BehaviourType.unloadMetadata();
		Event.unloadMetadata();
		Generic.unloadMetadata();
		Subset.unloadMetadata();
	}

}
