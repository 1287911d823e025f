/*
 * Adds up the Balance of each Account whose Owner reference is this customer to produce the
 * derived total balance.
 */
package Bank3;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Instance;

//--------------------------------------------------------------
public class Customer extends Behaviour {
//--------------------------------------------------------------

	// Derived Attribute methods

	public int getTotalBalance() {
		int i, totalBalance;
		Instance[] accounts;
		totalBalance = 0;
		// With no matching accounts the result is 0.
		accounts = selectByRef("Account", "Owner");
		for (i = 0; i < accounts.length; i++) {
			totalBalance += accounts[i].getCurrency("Balance");
		}
		return totalBalance;
	}

}
