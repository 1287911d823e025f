package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

/**
 * Thrown if a Behaviour Type has non-deterministic transitions, i.e. more
 * than one transition for the same event from the same state.
 */
public class NondeterministicFSMException extends MetadataException {

	public NondeterministicFSMException() {
		super();
	}

	/**
	 * The three names identify the behaviour type, the state and the event that have more than one
	 * transition.
	 */
	public NondeterministicFSMException(String behaviourType, String stateName, String eventName) {
		super(Messages.makeTextMetadataMessage032(behaviourType, stateName, eventName));
	}

}
