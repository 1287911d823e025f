/*
 * Instance error raised when an instance whose id is already registered is added again; the
 * message carries that id.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.text.Messages;

public class ObjectInstanceDuplicationException extends InstanceException {
	public ObjectInstanceDuplicationException() {}
	public ObjectInstanceDuplicationException(String id) {
	    super(Messages.makeInstancesFileMessage006(id));
	}
}
