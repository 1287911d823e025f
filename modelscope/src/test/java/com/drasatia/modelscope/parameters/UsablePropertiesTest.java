package com.drasatia.modelscope.parameters;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A missing parameter reads as empty, or as the default its caller gives. */
class UsablePropertiesTest {

	@Test
	void aMissingParameterGivesTheDefault() {
		UsableProperties parameters = new UsableProperties();
		parameters.setProperty("PORT_NUMBER", " 6543 ");
		// Values are trimmed, so " 6543 " reads as "6543" and the default is ignored.
		assertEquals("6543", parameters.getProperty("PORT_NUMBER", "80"));
		// A missing key gives "" rather than null.
		assertEquals("", parameters.getProperty("MODEL"));
		assertEquals("80", parameters.getProperty("MODEL", "80"));
	}
}
