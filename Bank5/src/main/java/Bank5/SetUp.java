/*
 * Handles a combined customer set-up: it validates the name and address inputs and defaults the
 * limit. On handling, it submits a Register event, then an Open Current event and, when the
 * Savings flag is set, an Open Savings event, all tied to the same customer.
 */
package Bank5;

import com.drasatia.modelscope.callbacks.Event;
import com.drasatia.modelscope.callbacks.EventValueAttribute;
import com.drasatia.modelscope.callbacks.Instance;

//--------------------------------------------------------------
public class SetUp extends Event {
//--------------------------------------------------------------

	// Value initialisation methods

	public void setLimit(EventValueAttribute v, Instance thisSetUp,
			String dataValue) {
		v.setCurrency(AcInit.defaultLimit());
	}

	public void setFullName(EventValueAttribute v, Instance thisSetUp,
			String dataValue) {
		v.setRule("WORD_CHAR_RULE", "Full Name must be supplied");
	}

	public void setAddress(EventValueAttribute v, Instance thisSetUp,
			String dataValue) {
		v.setRule("WORD_CHAR_RULE", "Address must be supplied");
	}

	// Event handling

	public void handleEvent() {
		Instance thisCustomer;
		Event sub;

		thisCustomer = getInstance("Customer");
		sub = createEvent("Register");
		sub.submitToModel();
		sub = createEvent("Open Current");
		sub.setNewInstance("Account", "Current Account");
		sub.setInstance("Owner", thisCustomer);
		// The number is computed from the customer's accounts at this point, before this event is
		// submitted.
		sub.setString("Account Number", AcInit.nextAcNo(thisCustomer));
		sub.submitToModel();
		if (getBoolean("Savings")) {
			sub = createEvent("Open Savings");
			sub.setNewInstance("Account", "Savings Account");
			sub.setInstance("Owner", thisCustomer);
			// The savings number is computed only after the current account event has been
			// submitted, so moving these calls around changes which accounts are counted.
			sub.setString("Account Number", AcInit.nextAcNo(thisCustomer));
			sub.submitToModel();
		}
	}
}
