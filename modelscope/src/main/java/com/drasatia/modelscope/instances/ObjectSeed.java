package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;

import java.util.HashMap;

/**
*
* PROJECT:  ModelScope
*
* CLASS: ObjectSeed
*
* DESCRIPTION:  Object Instance Seeds - InstanceSpace 'root' object instances.
*               The OIS maintains an instance of ObjectSeed for each specified
*               behaviour type.  This is then used to be the root of all object
*               instances of that type.  These ObjectSeeds void any events and
*               attempts to effect their state, they only exist for
*               implementation. The ID returned for an seed is always automatially
*               generated.
*
*****************************************************************************/
public class ObjectSeed extends Instance {
	/**
	 * Seed IDs count downwards from zero, so the first seed gets -1, the second -2, and so on.
	 */
	private static int NEXT_ID = 0;

	/**
	 * Holds one seed per behaviour type, keyed by the BehaviourType. Constructing a second seed
	 * for the same type replaces the first entry.
	 */
	private static HashMap seeds = new HashMap();

	private ObjectSeed() {
	}

	/**
	 * Construct a new object seed of the given behaviour type, for the default
	 * InstanceSpace implementation.
	 */
	public ObjectSeed(BehaviourType bt) {
		super(bt);
		seeds.put(bt, this);

		// The pre-decrement means no seed is ever given ID 0.
		id = --NEXT_ID;
	}

	/**
	 * Since each seed represents a set for a specific type that has its behaviour
	 * type as it's 'root' the seed's name is always the behaviour type that it
	 * represents.
	 */
	public String getName() {
		return getRoot().getType().getName();
	}

	/**
	 * Only the ID counter restarts. Seeds already registered stay in the map with their existing
	 * IDs.
	 */
	public static void reset() {
		NEXT_ID = 0;
	}

    /**
     * All calls to setAttribute on a ObjectSeed are voided.
     */
    public void setAttribute(String attributeName, DataType value)
        { /* void */ }

    /**
     * All calls to setAttribute on a ObjectSeed are voided.
     */
    public void setAttribute(
        String behaviourTypeName, String attributeName, DataType dt)
        { /* void */ }

	/**
	 * Request from the OIS to request an event. Since ObjectSeed implementation
	 * represent a fake objects, in reality they contain no attriburtes and as a
	 * consequence cannot effected by an Event.
	 */	public void effectEvent(Event e, HashMap attributes) {
		// Unlike setAttribute, which silently ignores the call, an event is rejected with an
		// exception.
		throw new EventSubmissionException("Object seeds don't accept events");
	}

	/**
	 * Returns null when no seed has been constructed for bt.
	 */
	public static ObjectSeed getSeed(BehaviourType bt) {
		return (ObjectSeed) seeds.get(bt);
	}
}
