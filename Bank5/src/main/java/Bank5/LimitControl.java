/*
 * Reports whether an account's Balance has dropped below its negated Limit.
 */
package Bank5;

import com.drasatia.modelscope.callbacks.Behaviour;

//--------------------------------------------------------------
public class LimitControl extends Behaviour {
//--------------------------------------------------------------

	// State Model methods

	public String getState() {
		int limit;

		// For Limit 25000 the threshold is -25000, so Balance -25001 is over limit and -25000 is
		// within limit.
		limit = 0 - getCurrency("Limit");
		if (getCurrency("Balance") < limit)
			return "over limit";
		else
			return "within limit";
	}

}
