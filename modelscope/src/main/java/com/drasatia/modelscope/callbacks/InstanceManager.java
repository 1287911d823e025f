/*
 * Implements Instances by passing each selection to the static InstanceSpace queries. It turns
 * each returned model instance into a new Behaviour, so callers see only callback Instance
 * objects.
 */
package com.drasatia.modelscope.callbacks;

import com.drasatia.modelscope.instances.InstanceSpace;

class InstanceManager
implements Instances {

    //---------------------------------------------------------------------------
    // CONSTRUCTOR

    public InstanceManager (){
    }

    //---------------------------------------------------------------------------
    // SELECTORS

    public static Instance[] makeInstanceArray (com.drasatia.modelscope.instances.Instance[] instances) {

        // The result has the same length and order as the input, and an empty input gives an empty
        // array. Each element gets its own Behaviour.
        Instance[] result = new Instance[instances.length];

        for (int i = 0; i < instances.length; i++) {

            Behaviour behaviour = new Behaviour();
            behaviour.setObject (instances[i]);

            result [i] = behaviour;
        }

        return result;
    }

    public Instance[] selectByRef (String behaviourTypeName, String rule, Instance seed)  {

        // The seed must be a Behaviour, such as one built by makeInstanceArray; any other Instance
        // implementation fails this cast with ClassCastException.
        Behaviour behaviour = (Behaviour) seed;
        return makeInstanceArray (InstanceSpace.selectByRef (behaviourTypeName, rule, behaviour.getObject()));
    }

    public Instance[] selectInState (String behaviourTypeName, String state) {

        return makeInstanceArray (InstanceSpace.selectInState (behaviourTypeName, state));
    }

    public Instance[] selectInContext (String behaviourTypeName, String eventTypeName) {

        // The two-argument form passes null as the state.
        return selectInContext (behaviourTypeName, eventTypeName, null);
    }

    public Instance[] selectInContext (String behaviourTypeName, String eventTypeName, String state)  {

        return makeInstanceArray (InstanceSpace.getInstancesInContext (behaviourTypeName, eventTypeName, state));
    }
}
