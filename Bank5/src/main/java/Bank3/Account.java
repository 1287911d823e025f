/*
 * Applies cash and transfer events to an account's Balance; a transfer reuses the deposit or
 * withdrawal logic according to the role this account plays in it.
 */
package Bank3;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;

//--------------------------------------------------------------
public class Account extends Behaviour {
//--------------------------------------------------------------

	// State Model methods

	public void processCashDeposit(Event e, String sub) {
		setCurrency("Balance", getCurrency("Balance") + e.getCurrency("Amount"));
	}

	public void processCashWithdraw(Event e, String sub) {
		setCurrency("Balance", getCurrency("Balance") - e.getCurrency("Amount"));
	}

	public void processTransfer(Event e, String sub) {
		// Only the Target role is credited; any other role value is debited.
		if (sub.equals("Target"))
			processCashDeposit(e, sub);
		else
			processCashWithdraw(e, sub);
	}

}
