/*
 * Keeps a list of ObjectEventParticipation entries with no duplicates, each built from a behaviour
 * type, event, reference attribute and subscript. Entries arrive through add. After that,
 * checkAllAttributesResolved reports unresolved attributes, find tests for a match on object type
 * and attribute, and sort puts the list in the entries' natural order.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;
import java.util.Collections;

public class ReducedObjectMatrix {
	private ArrayList matrix;

	public ReducedObjectMatrix() {
		matrix = new ArrayList();
	}

	public void add(BehaviourType behaviour, Event event, ReferenceAttribute attr, String subscript) {
		ObjectEventParticipation participation = new ObjectEventParticipation(behaviour, event, attr, subscript);
		// Duplicates are decided by ObjectEventParticipation.equals, so adding an equal entry
		// twice leaves one entry.
		if (!matrix.contains(participation)) {
			matrix.add(participation);
		}
	}

	public int size() {
		return matrix.size();
	}

	public ObjectEventParticipation get(int i) {
		return (ObjectEventParticipation)matrix.get(i);
	}

	public void checkAllAttributesResolved() {
		boolean allAttributesResolved = true;
		// Every unresolved entry is logged before the one exception is thrown, so a run reports
		// all of them, not only the first.
		for (int i = 0; i < size(); i++) {
			ObjectEventParticipation participation = get(i);
			if (!participation.hasReferenceAttributeResolved()) {
				allAttributesResolved = false;
				String eventName = participation.getEvent().getName();
				String transitionString = participation.getTransitionString();
				String behaviourTypeName = participation.getBehaviourType().getName();
				Logger.println(Messages.makeTextMetadataMessage021(eventName, transitionString, behaviourTypeName));
			}
		}
		if (!allAttributesResolved) {
			throw new UnresolvedReferenceAttributeException();
		}
	}

	public boolean find(BehaviourType objectType, ReferenceAttribute attr) {
		for (int i = 0; i < size(); i++) {
			if (get(i).matchesObjectAttribute(objectType, attr)) {
				return true;
			}
		}
		return false;
	}

	public void writeToLog() {
		for (int i = 0; i < size(); i++) {
			Logger.println(get(i).toString());
		}
	}

	/**
	 * Collections.sort needs the entries to be mutually Comparable and throws otherwise.
	 */
	public void sort() {
		Collections.sort(matrix);
	}
}
