/*
 * Metadata error whose message Messages builds from a root behaviour name, an attribute name and a
 * source location.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class BehaviourNameNotFoundException extends MetadataException {
    public BehaviourNameNotFoundException() {}

    public BehaviourNameNotFoundException(String rootBehaviourName, String attributeName, String loc) {
        super(Messages.makeTextMetadataMessage034(rootBehaviourName, attributeName, loc));
    }
}
