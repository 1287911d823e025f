/*
 * Instance exception whose message is built from an object identifier and a behaviour type name.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.text.Messages;

public class BehaviourInstanceDuplicationException extends InstanceException {

	public BehaviourInstanceDuplicationException() {
	}
	public BehaviourInstanceDuplicationException(String objectID, String behaviourType) {
		super(Messages.makeInstancesFileMessage005(objectID, behaviourType));
	}

}
