/*
 * Marks an account as leave requested while its owner's Customer state is pending leave, and as
 * leave not requested in every other owner state.
 */
package Bank5;

import com.drasatia.modelscope.callbacks.Behaviour;

//--------------------------------------------------------------
public class CloseRequired extends Behaviour {
//--------------------------------------------------------------

	// State Model methods

	public String getState() {
		if (getInstance("Owner").getState("Customer").equals("pending leave"))
			return "leave requested";
		else
			return "leave not requested";
	}

}
