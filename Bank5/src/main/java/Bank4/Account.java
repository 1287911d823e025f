/*
 * Applies cash and transfer events to an account's Balance and logs each applied event; a transfer
 * is routed to deposit or withdrawal by the account's role.
 */
package Bank4;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;

//--------------------------------------------------------------
public class Account extends Behaviour {
//--------------------------------------------------------------

	// State Model methods

	public void processCashDeposit(Event e, String sub) {
		setCurrency("Balance", getCurrency("Balance") + e.getCurrency("Amount"));
		e.log();
	}

	public void processCashWithdraw(Event e, String sub) {
		setCurrency("Balance", getCurrency("Balance") - e.getCurrency("Amount"));
		e.log();
	}

	public void processTransfer(Event e, String sub) {
		// A transfer is logged once, inside whichever cash method it reaches.
		if (sub.equals("Target"))
			processCashDeposit(e, sub);
		else
			processCashWithdraw(e, sub);
	}

}
