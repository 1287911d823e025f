/*
 * Supplies default values when a current account is opened: the Account Number comes from
 * AcInit.nextAcNo on the passed instance, and the Limit from AcInit.defaultLimit.
 */
package Bank4;

import com.drasatia.modelscope.callbacks.Event;
import com.drasatia.modelscope.callbacks.EventValueAttribute;
import com.drasatia.modelscope.callbacks.Instance;

//--------------------------------------------------------------
public class OpenCurrent extends Event {
//--------------------------------------------------------------

	// Value initialisation methods

	public void setAccountNumber(EventValueAttribute v, Instance thisCurrent,
			String dataValue) {
		v.setString(AcInit.nextAcNo(thisCurrent));
	}

	public void setLimit(EventValueAttribute v, Instance thisCurrent,
			String dataValue) {
		v.setCurrency(AcInit.defaultLimit());
	}

}
