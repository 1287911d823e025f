package Bank4;

import com.drasatia.modelscope.callbacks.Behaviour;
import com.drasatia.modelscope.callbacks.Instance;

//--------------------------------------------------------------
public class Customer extends Behaviour {
//--------------------------------------------------------------

	// Derived Attribute methods

	public int getTotalBalance() {
		int accountNumber, totalBalance;
		Instance[] accounts;
		totalBalance = 0;
		// Accounts whose Owner refers to this customer; with none, the total stays zero.
		accounts = selectByRef("Account", "Owner");
		for (accountNumber = 0; accountNumber < accounts.length; accountNumber++) {
			// Sums in int, so a very large combined balance can overflow and wrap.
			totalBalance += accounts[accountNumber].getCurrency("Balance");
		}
		return totalBalance;
	}

}
