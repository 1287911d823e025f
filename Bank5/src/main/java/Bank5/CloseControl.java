/*
 * Derives an account's state from its Balance: below zero is overdrawn, and zero or above is in
 * credit.
 */
package Bank5;

import com.drasatia.modelscope.callbacks.Behaviour;

//--------------------------------------------------------------
public class CloseControl extends Behaviour {
//--------------------------------------------------------------

	// State Model methods

	public String getState() {
		if (getCurrency("Balance") < 0)
			return "overdrawn";
		else
			return "in credit";
	}

}
