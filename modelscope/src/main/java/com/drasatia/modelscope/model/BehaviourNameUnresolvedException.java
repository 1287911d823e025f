/*
 * Metadata error built like the not-found case from the same three strings, but using a different
 * Messages text.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class BehaviourNameUnresolvedException extends MetadataException {
    public BehaviourNameUnresolvedException() {}

    public BehaviourNameUnresolvedException(String rootBehaviourName, String attributeName, String loc) {
        super(Messages.makeTextMetadataMessage035(rootBehaviourName, attributeName, loc));
    }
}
