/*
 * Collects transitions as they are declared and, in compileTransitions, turns them into compiled
 * transitions on their behaviour types. Compilation loads the UncompiledTransition list into an
 * ObjectMatrix and resolves it against an EventAttributeMatrix. It then runs checks on the full
 * matrix and on a reduced one, and adds one CompiledTransition per matching row plus the blocking
 * transitions. Transitions added after a compileTransitions call are not compiled by that call.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.Generic;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.model.states.State;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;
import java.util.Arrays;

public class TransitionCompiler {
	/**
	 * Grows through addTransition and is never cleared here, so a second compile processes the
	 * same transitions again.
	 */
	private ArrayList uncompiledTransitions;
	/**
	 * Assigned by compileTransitions and read by the private helpers, so each stays null until a
	 * compile reaches the step that sets it.
	 */
	private ObjectMatrix objectMatrix;
	private EventAttributeMatrix attributeMatrix;
	private ReducedObjectMatrix reducedObjectMatrix;
	private BlockingTransition[] blockingTransitions;

	public TransitionCompiler() {
		uncompiledTransitions = new ArrayList();
	}

	/**
	 * Needs blockingTransitions, which compileTransitions assigns just before calling this; each
	 * trigger is registered with the object type of its own entry.
	 */
	private void addBlockingTransitions() {
		for (int i = 0; i < blockingTransitions.length; i++) {
			BlockingTransition tr = blockingTransitions[i];
			tr.getObjectType().addBlockingTransition(tr.getTrigger());
		}
	}

	/**
	 * Joins each uncompiled transition to matrix rows by participation ID, adding one
	 * CompiledTransition per row whose ID matches, with that row's trigger. With three matching
	 * rows, three transitions that differ only in trigger are added; with none, the transition
	 * adds nothing.
	 */
	private void addTransitions() {
		for (int i = 0; i < uncompiledTransitions.size(); i++) {
			UncompiledTransition ut = (UncompiledTransition)uncompiledTransitions.get(i);
			BehaviourType bt = ut.getBehaviourType();
			State sourceState = ut.getSourceState();
			State targetState = ut.getTargetState();
			String metadataEventName = ut.getEventName();
			boolean hasTransitionCallback = ut.hasTransitionCallback();
			int utID = ut.getBehaviourEventParticipationID();
			for (int j = 0; j < objectMatrix.size(); j++) {
				BehaviourEventParticipation participation = objectMatrix.get(j);
				int pID = participation.getID();
				if (utID == pID) {
					bt.addTransition(new CompiledTransition
						(bt, sourceState, participation.getTrigger(), targetState, metadataEventName, hasTransitionCallback));
				}
			}
		}
	}

	/**
	 * The steps run in a fixed order because each one works on the matrix as the step before left
	 * it. Generics are expanded and attributes set before the ambiguity checks, and the reduced
	 * matrix is taken before weedGenerics and the later rewrites.
	 */
	public boolean compileTransitions() {
		try {
			objectMatrix = new ObjectMatrix();
			for (int i = 0; i < uncompiledTransitions.size(); i++) {
				objectMatrix.addTransition((UncompiledTransition)uncompiledTransitions.get(i));
			}

			attributeMatrix = new EventAttributeMatrix();
			objectMatrix.expandGenerics();
			objectMatrix.setReferenceAttributes(attributeMatrix);

			objectMatrix.checkForAmbiguousTransitions(uncompiledTransitions);
			objectMatrix.checkForAmbiguousGenerics();
			objectMatrix.checkForInvalidSubscriptGenerics();

			reducedObjectMatrix = objectMatrix.reduce();
			reducedObjectMatrix.checkAllAttributesResolved();
			attributeMatrix.checkAllAttributesUsed(reducedObjectMatrix);

			objectMatrix.checkConcreteOptatives();
			objectMatrix.weedGenerics();
			objectMatrix.duplicateMultiSubscriptTransitions();
			objectMatrix.overwriteEmptySubscripts();

			blockingTransitions = objectMatrix.getBlockingTransitions();
			addTransitions();
			addBlockingTransitions();
			logGenericExpansions();
			printObjectMatrix(Constants.VERBOSE_DEBUG, "Final Object Matrix");
			return true;
		} catch( Exception e ) {
			Logger.println( e.getMessage() );
			return false;
		}
	}

	public void addTransition(BehaviourType bt, State sourceState, String eventName, String eventAttributeName,
	 		State targetState, boolean hasTransitionCallback, String sourceLocation) {
		uncompiledTransitions.add
			(new UncompiledTransition
				(bt, sourceState, eventName, eventAttributeName, targetState, hasTransitionCallback, sourceLocation));
	}

	/**
	 * Uses the trigger's full text only when its event needs a subscript for this object;
	 * otherwise the bare event name is written.
	 */
	private String makeTriggerString(BehaviourType object, Trigger t) {
		String eventName = t.getEventName();
		Event e = Event.getEvent(eventName);
		return e.requiresSubscript(object) ? t.toString() : eventName;
	}

	/**
	 * Reads expansion[0] without a check, so callers must pass a non-empty array; triggers T1 and
	 * T2 give "T1, T2", each formatted by makeTriggerString.
	 */
	private String makeExpansionString(BehaviourType object, Trigger[] expansion) {
		StringBuffer sb = new StringBuffer();
		sb.append(makeTriggerString(object, expansion[0]));
		for (int i = 1; i < expansion.length; i++) {
			sb.append(", " + makeTriggerString(object, expansion[i]));
		}
		return sb.toString();
	}

	private void logGenericExpansions() {
		Generic[] generics = Generic.getGenerics();
		// Sorting makes the log follow the generics' natural order.
		Arrays.sort(generics);
		BehaviourType[] objects = BehaviourType.getObjectTypes();
		for (int i = 0; i < generics.length; i++) {
			Generic currentGeneric = generics[i];
			for (int j = 0; j < objects.length; j++) {
				BehaviourType currentObject = objects[j];
				// The expansion is looked up by the object's position j in getObjectTypes(), not
				// by the object itself; an empty result logs nothing for that pair.
				Trigger[] expansion = objectMatrix.getGenericExpansion(currentGeneric, j);
				if (expansion.length > 0) {
					Logger.println
						(Messages.makeTextMetadataMessage046
							 (currentGeneric.getName(), currentObject.getName(), makeExpansionString(currentObject, expansion)));
				}
			}
		}
	}

	private void printObjectMatrix(int level, String prefix) {
		// Written only when the configured debug level reaches level.
		if (ParameterManager.debugLevel(level)) {
			Logger.println (Messages.makeSeparatorLine());
			Logger.println (prefix);
			objectMatrix.writeToLog();
			Logger.println (Messages.makeSeparatorLine());
		}
	}
}
