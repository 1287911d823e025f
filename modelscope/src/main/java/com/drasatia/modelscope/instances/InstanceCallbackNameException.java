/*
 * Modelling error for an unknown name passed to a selection call; the message gives the kind of
 * item, the bad name and the selection statement.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class InstanceCallbackNameException extends ModelScopeModellingErrorException {
	public InstanceCallbackNameException(){}

    public InstanceCallbackNameException(String type, String name, String select) {
	    super(Messages.makeCallbackMessage009(type, name, select));
	}
}
