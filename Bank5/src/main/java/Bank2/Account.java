/*
 * Updates an account's Balance from cash events by reading the current Balance and the event's
 * Amount, then writing back their sum on deposit or their difference on withdrawal.
 */
package Bank2;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Event;

//--------------------------------------------------------------
public class Account extends Behaviour {
//--------------------------------------------------------------

	// Shared methods

	public void processCashDeposit(Event e, String sub) {
		setCurrency("Balance", getCurrency("Balance") + e.getCurrency("Amount"));
	}

	public void processCashWithdraw(Event e, String sub) {
		setCurrency("Balance", getCurrency("Balance") - e.getCurrency("Amount"));
	}

}
