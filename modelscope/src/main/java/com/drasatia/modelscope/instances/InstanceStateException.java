/*
 * Modelling error for a state query that cannot be answered; one form names only the instance, the
 * other also names the behaviour type asked about.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.exceptions.ModelScopeModellingErrorException;
import com.drasatia.modelscope.text.Messages;

public class InstanceStateException extends ModelScopeModellingErrorException {
	public InstanceStateException() {}

	public InstanceStateException(Instance i) {
	    super(Messages.makeInstancesMessage011(i.getName()));
	}

	public InstanceStateException(Instance i, String behaviourTypeName) {
	    super(Messages.makeInstancesMessage012(i.getName(), behaviourTypeName));
	}
}
