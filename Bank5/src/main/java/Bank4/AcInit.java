/*
 * Static helpers for new accounts: the next account number for an owner, and the standard limit.
 */
package Bank4;

import com.drasatia.modelscope.callbacks.Instance;

import java.text.DecimalFormat;

//--------------------------------------------------------------
public class AcInit {
//--------------------------------------------------------------

	public static String nextAcNo(Instance owner) {
		Instance[] accounts;

		// Counts the Account instances selected from the owner with @any, then adds one; with 2
		// found the result is 003, since the pattern pads to three digits.
		accounts = owner.selectInState("Account", "@any");
		return new DecimalFormat("000")
				.format(accounts.length + 1);
	}

	public static int defaultLimit() {
		return 25000;
	}
}
