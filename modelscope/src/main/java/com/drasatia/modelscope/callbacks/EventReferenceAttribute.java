/*
 * Declares how callback code reads an event reference attribute by size and index, tags or untags
 * an instance, and removes instances.
 */
package com.drasatia.modelscope.callbacks;

import java.util.Collection;

public interface EventReferenceAttribute {

    public int size ();

    public Instance get (int index);

    public void tag (Instance instance);

    public void untag ();

    public void remove (Instance instance);

    public void removeAll (Collection instances);
}
