/*
 * Implements the scheme that IDFactory selects for IDs starting with '0'. initialize decodes the
 * ID through ID01X and keeps the level and expiry date it recovers, or throws
 * IDValidationFailureException. validateModel and getBanner then branch on that level. Level 1
 * accepts a model only within the object-type and event-type caps, level 2 only before the expiry
 * date, and level 3 always. Any other level is rejected, including the zero left when initialize
 * was never called.
 */
package com.drasatia.modelscope.util;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.Date;

public class ID01 implements ID {

	private static final int MAX_OBJECT_TYPES = 5;
	private static final int MAX_EVENT_TYPES = 15;

	private static final int LIMITED_MODEL = 1;
	private static final int LIMITED_PERIOD = 2;
	private static final int UNLIMITED_USE = 3;
	
	private int level;
	private Date expiryDate;

	public ID01() {}

	public int getVersionNumber () {
		return 1;
	}

	public void initialize (String name, String id) throws IDValidationFailureException {
		ID01X id01x = new ID01X(name, id);

		if (!id01x.isOK()) {
			throw new IDValidationFailureException();
		}
		// Level and expiry are stored only after the check passes, so a failed ID leaves level at
		// 0 and validateModel returns false.
		level = id01x.getLevel();
		expiryDate = id01x.getExpiryDate();
		Logger.println(Messages.makeMainMessage000(name));
		String banner = getBanner();
		if (banner != null) {
			Logger.println(banner);
		}
	}

	public boolean validateModel () {
		switch (level) {
			case LIMITED_MODEL:
				int numberOfObjectTypes = BehaviourType.getObjectTypeNames().length;
				int numberOfEventTypes = Event.getEventNames().length;
				if (numberOfObjectTypes > MAX_OBJECT_TYPES || numberOfEventTypes > MAX_EVENT_TYPES) {
					Logger.println(Messages.makeMainMessage012());
					return false;
				}
				else {
					return true;
				}

			case LIMITED_PERIOD:
				Date now = new Date();
				// This case is reached only after a successful initialize set level to 2, and the
				// same call set expiryDate.
				if (now.after(expiryDate)) {
					Logger.println(Messages.makeTextMetadataMessage049());
					return false;
				}
				else {
					return true;
				}

			case UNLIMITED_USE:
				return true;
				
			default:
				return false;
		}
	}

	public String getBanner () {
		switch (level) {
			case LIMITED_MODEL:
				return Messages.makeMainMessage013(MAX_OBJECT_TYPES, MAX_EVENT_TYPES);

			case LIMITED_PERIOD:
				return Messages.makeMainMessage014();

			default: // UNLIMITED_USE has no banner
				return null;
		}
	}
}
