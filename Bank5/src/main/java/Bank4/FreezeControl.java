/*
 * Decides whether a freeze applies to an account by combining the account's own Freezing state
 * with its owner's, which is exposed as the derived Customer Freeze Status.
 */
package Bank4;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Instance;

//--------------------------------------------------------------
public class FreezeControl extends Behaviour {
//--------------------------------------------------------------

	// Derived Attribute methods

	public String getCustomerFreezeStatus() {
		Instance owner;

		owner = getInstance("Owner");
		return owner.getState("Freezing");
	}

	// State Model methods

	public String getState() {
		// Either source being frozen is enough to make the freeze active.
		if (getState("Freezing").equals("frozen")
				|| getString("Customer Freeze Status").equals("frozen"))
			return "freeze active";
		else
			return "freeze not active";
	}

}
