/*
 * Checks that IDFactory rejects empty, unknown and out-of-date IDs, and that a scheme it accepts
 * still fails to initialize and validate for this ID.
 */
package com.drasatia.modelscope.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Without a valid licence ID, start-up is refused. */
class LicenceTest {

	@Test
	void noValidIDNoLicence() {
		IDSchemeException e = assertThrows(IDSchemeUnknownException.class, () -> IDFactory.getScheme(""));
		assertTrue(e.getMessage().startsWith("MA000"));
		assertThrows(IDSchemeUnknownException.class, () -> IDFactory.getScheme("Z123"));
		assertThrows(IDSchemeOutOfDateException.class, () -> IDFactory.getScheme("7123"));

		// An accepted format is not enough: initialize throws and validateModel stays false.
		ID scheme = IDFactory.getScheme("0123-4567-89AB");
		assertThrows(IDValidationFailureException.class, () -> scheme.initialize("Ann", "0123-4567-89AB"));
		assertFalse(scheme.validateModel());
	}
}
