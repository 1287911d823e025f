/*
 * Supplies the default Account Number for a new savings account through AcInit.nextAcNo, which
 * numbers from the count of accounts found on the passed instance; no limit is set here.
 */
package Bank5;

import com.drasatia.modelscope.callbacks.Event;
import com.drasatia.modelscope.callbacks.EventValueAttribute;
import com.drasatia.modelscope.callbacks.Instance;

//--------------------------------------------------------------
public class OpenSavings extends Event {
//--------------------------------------------------------------

	// Value initialisation methods

	public void setAccountNumber(EventValueAttribute v, Instance thisSavings,
			String dataValue) {
		v.setString(AcInit.nextAcNo(thisSavings));
	}

}
