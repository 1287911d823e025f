/*
 * Attaches validation to a customer registration: Full Name and Address each get the
 * WORD_CHAR_RULE check, paired with its own message to report when the rule is not met.
 */
package Bank5;

import com.drasatia.modelscope.callbacks.Event;
import com.drasatia.modelscope.callbacks.EventValueAttribute;
import com.drasatia.modelscope.callbacks.Instance;

//--------------------------------------------------------------
public class Register extends Event {
//--------------------------------------------------------------

	// Value initialisation methods

	public void setFullName(EventValueAttribute v, Instance thisCustomer,
			String dataValue) {
		v.setRule("WORD_CHAR_RULE", "Full Name must be supplied");
	}

	public void setAddress(EventValueAttribute v, Instance thisCustomer,
			String dataValue) {
		v.setRule("WORD_CHAR_RULE", "Address must be supplied");
	}

}
