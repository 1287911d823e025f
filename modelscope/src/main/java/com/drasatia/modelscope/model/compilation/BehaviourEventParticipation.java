/*
 * Records how one behaviour type takes part in one event through a transition, holding a
 * CompiledSubscript for each entry of BehaviourType.getObjectTypes(). Construction from an
 * UncompiledTransition resolves the event name to a concrete Event first and a Generic second.
 * expandGeneric turns a generic participation into one participation per concrete event, each
 * keeping the same id and the generic it came from. Later calls check the subscripts for ambiguity
 * or resolution and feed them into a ReducedObjectMatrix or a set of blocking transitions.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.Attribute;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.Generic;
import com.drasatia.modelscope.model.GenericElement;
import com.drasatia.modelscope.model.MetadataInvalidExternalEventUsageException;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.HashSet;

public class BehaviourEventParticipation {

	/**
	 * Indexes line up with subscripts: entry i of subscripts describes objectTypes[i].
	 */
	private BehaviourType[] objectTypes = BehaviourType.getObjectTypes();
	private BehaviourType behaviour;
	private GenericElement event;
	private Generic originalGeneric = null;
	private String subscript;
	/**
	 * True only when the name resolved directly to a concrete Event; participations built from a
	 * generic keep it false even after expansion, so isConcrete reports false for them.
	 */
	private boolean eventInMetadata;
	private CompiledSubscript[] subscripts = new CompiledSubscript[objectTypes.length];
	/**
	 * Shared with every participation copied or expanded from this one, which is what
	 * derivesFromTransition compares.
	 */
	int id;
	
	private BehaviourEventParticipation() {}

	public BehaviourEventParticipation(UncompiledTransition ut) {
		behaviour = ut.getBehaviourType();
		String eventName = ut.getEventName();
		event = Event.getEvent(eventName);
		// Concrete events win: Generic.getGeneric is tried only when no Event has this name, and a
		// name matching neither throws.
		if (event == null) {
			event = Generic.getGeneric(eventName);
			if (event == null)
				throw new InvalidNameInTransitionException(eventName, ut.getSourceLocation());
			eventInMetadata = false;
		} else {
			Event e = (Event)event;
			// A transition may only name an internal event; an external one is rejected here.
			if (!e.isInternal())
				throw new MetadataInvalidExternalEventUsageException(e.getName(), e.getSourceLocation(), "transition", ut.getSourceLocation());
			eventInMetadata = true;
		}
		subscript = ut.getEventAttributeName();
		setSubscripts();
	}
	
	/**
	 * Builds one concrete expansion of a generic participation; the generic is kept in
	 * originalGeneric and subscripts are rebuilt for the new subscript string.
	 */
	public BehaviourEventParticipation(BehaviourEventParticipation generic, Event event, String subscript) {
		behaviour = generic.behaviour;
		this.event = event;
		originalGeneric = (Generic)generic.event;
		eventInMetadata = false;
		this.subscript = subscript;
		id = generic.id;
		setSubscripts();
	}
	
	public BehaviourEventParticipation(BehaviourEventParticipation generic, String subscript) {
		behaviour = generic.behaviour;
		event = generic.event;
		originalGeneric = generic.originalGeneric;
		eventInMetadata = generic.eventInMetadata;
		this.subscript = subscript;
		id = generic.id;
		// Unlike the other constructors, per-type subscript state is copied from the source
		// participation rather than rebuilt from scratch.
		setSubscripts(generic.subscripts, subscript);
	}
	
	public void setID(int id) {
		this.id = id;
	}
	
	public int getID() {
		return id;
	}
	
	public boolean matchesTransition(UncompiledTransition ut) {
		return behaviour == ut.getBehaviourType() && event.getName().equals(ut.getEventName()) && subscript.equals(ut.getEventAttributeName());
	}
	
	public boolean derivesFromTransition(UncompiledTransition ut) {
		return id == ut.getBehaviourEventParticipationID();
	}
	
	/**
	 * Needs the event to be a Generic, otherwise the cast throws; each ExpandedGeneric maps to the
	 * Event of the same name with its own subscript.
	 */
	public BehaviourEventParticipation[] expandGeneric() {
		Generic generic = (Generic)event;
		ExpandedGeneric[] events = generic.expand(subscript);
		BehaviourEventParticipation[] result = new BehaviourEventParticipation[events.length];
		for (int i = 0; i < result.length; i++) {
			ExpandedGeneric event = events[i];
			result[i] = new BehaviourEventParticipation(this, Event.getEvent(event.getEventName()), event.getSubscript());
		}
		return result;
	}
	
	public void setReferenceAttributes(EventAttributeMatrix eam) {
		for (int i = 0; i < subscripts.length; i++) {
			subscripts[i].setReferenceAttribute(eam, (Event)event);
		}
	}
	
	public boolean isAmbiguous() {
		boolean result = false;
		for (int i = 0; i < subscripts.length; i++) {
			// Checks every entry, dummies included, and is true if any one reports ambiguity.
			result |= subscripts[i].isAmbiguous();
		}
		return result;
	}
	
	public boolean isAmbiguousGeneric() {
		if (eventInMetadata)
			return false;
		HashSet s = new HashSet();
		for (int i = 0; i < subscripts.length; i++) {
			subscripts[i].addSubscript(s);
		}
		// More than one distinct value added by the entries gives true; one or none gives false.
		return s.size() > 1;
	}
	
	public boolean isInvalidSubscriptGeneric() {
		if (eventInMetadata)
			return false;
		// subscript keeps the first non-empty value from a non-dummy entry; allSubscripts turns
		// false if a non-dummy entry is met before such a value exists, and anyReferences records
		// whether any entry already has an attribute.
		String subscript = null;
		boolean allSubscripts = true;
		boolean anyReferences = false;
		for (int i = 0; i < subscripts.length; i++) {
			CompiledSubscript s = subscripts[i];
			if (!(s instanceof DummyCompiledSubscript)) {
				String cs = s.getSubscript();
				if ("".equals(cs))
					cs = null;
				if (subscript == null)
					subscript = cs;
				allSubscripts = allSubscripts && subscript != null;
				anyReferences = anyReferences || s.getAttribute() != null;
			}
		}
		// Only when a subscript was found and no entry resolved an attribute is the event's
		// attribute of that name checked; a missing or non-reference attribute makes the subscript
		// invalid.
		if (allSubscripts && !anyReferences) {
			Attribute a = ((Event)event).getAttribute(subscript);
			return a == null || !(a instanceof ReferenceAttribute);
		}
		return false;
	}
	
	public void addToReducedMatrix(ReducedObjectMatrix matrix) {
		// Only essential behaviours on concrete events contribute to the matrix.
		if (behaviour.isEssential() && eventInMetadata) {
			for (int i = 0; i < subscripts.length; i++) {
				subscripts[i].addToReducedMatrix((Event)event, matrix);
			}
		}
	}
	
	public boolean checkConcreteOptatives() {
		if (!behaviour.isEssential() && eventInMetadata) {
			boolean allSubscriptsResolved = true;
			// The loop does not stop at the first failure, so every unresolved object type gets
			// its own log line.
			for (int i = 0; i < subscripts.length; i++) {
				if (!subscripts[i].isResolved()) {
					allSubscriptsResolved = false;
					Logger.println(Messages.makeTextMetadataMessage025(behaviour.getName(), event.getName(), subscript, objectTypes[i].getName()));
				}
			}
			return allSubscriptsResolved;
		} else
			return true;
	}
	
	public boolean isUncompiledGeneric() {
		if (eventInMetadata)
			return false;
		// The flag becomes true once any non-dummy entry is resolved, so the result is true only
		// when none resolved, including when all entries are dummies.
		boolean anySubscriptUnresolved = false;
		for (int i = 0; i < subscripts.length; i++) {
			CompiledSubscript sub = subscripts[i];
			if (!(sub instanceof DummyCompiledSubscript))
				anySubscriptUnresolved |= sub.isResolved();
		}
		return !anySubscriptUnresolved;
	}
	
	public String[] getSubscripts() {
		// Distinct non-empty subscripts across all entries; the HashSet gives the array no defined
		// order.
		HashSet subscriptsInUse = new HashSet();
		for (int i = 0; i < subscripts.length; i++) {
			String subscript = subscripts[i].getSubscript();
			if (subscript != null && !subscript.equals(""))
				subscriptsInUse.add(subscript);
		}
		String[] result = new String[subscriptsInUse.size()];
		subscriptsInUse.toArray(result);
		return result;
	}
	
	public CompiledSubscript getSubscript(int i) {
		return subscripts[i];
	}
	
	public void overwriteEmptySubscripts() {
		// Needs at least one non-empty subscript, or indexing the empty array throws; with
		// several, which one is taken depends on set order.
		String s = getSubscripts()[0];
		for (int i = 0; i < subscripts.length; i++) {
			subscripts[i].overwriteEmptySubscript(s);
		}
		subscript = s;
	}
	
	public void addBlockingTransitions(HashSet transitions) {
		for (int i = 0; i < subscripts.length; i++) {
			subscripts[i].addBlockingTransitions(transitions, (Event)event, id);
		}
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\t" + behaviour.getName());
		// Letters are E for essential, A for allowed, D otherwise, then C for concrete, G for
		// generic; for example essential Door with id 3 on concrete event Open gives tab-separated
		// fields Door, 3, E, C, Open before the subscripts.
		char bt = behaviour.isEssential() ? 'E' : behaviour.isAllowed() ? 'A' : 'D';
		char tt = eventInMetadata ? 'C' : 'G';
		sb.append("\t" + String.valueOf(id) + "\t" + bt + "\t" + tt + "\t");
		sb.append(event.getName());
		sb.append("\t");
		for (int i = 0; i < subscripts.length; i++) {
			sb.append(subscripts[i].toString());
		}
		return sb.toString();
	}
	
	public BehaviourType getBehaviourType() {
		return behaviour;
	}
	
	public GenericElement getEvent() {
		return event;
	}
	
	public Generic getOriginalGeneric() {
		return originalGeneric;
	}
	
	public Trigger getTrigger() {
		return new Trigger(event.getName(), subscript);
	}
	
	public boolean isConcrete() {
		return eventInMetadata;
	}
	
	private void setSubscripts() {
		for (int i = 0; i < subscripts.length; i++) {
			BehaviourType objectType = objectTypes[i];
			// Object types that do not include this behaviour get a DummyCompiledSubscript,
			// keeping the array aligned with objectTypes.
			if (objectType.includesBehaviour(behaviour)) {
				subscripts[i] = new CompiledSubscript(objectType, subscript);
			} else
				subscripts[i] = new DummyCompiledSubscript();
		}		
	}
	
	private void setSubscripts(CompiledSubscript[] subs, String subscript) {
		for (int i = 0; i < subscripts.length; i++) {
			BehaviourType objectType = objectTypes[i];
			if (objectType.includesBehaviour(behaviour)) {
				// Assumes subs is aligned with the same objectTypes, as it is when taken from
				// another participation.
				subscripts[i] = new CompiledSubscript(subs[i], subscript);
			} else
				subscripts[i] = new DummyCompiledSubscript();
		}		
	}

}
