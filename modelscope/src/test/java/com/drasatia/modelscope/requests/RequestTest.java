/*
 * Loads a one-object model, sends queries with a missing, malformed, out-of-range, unimplemented
 * or unknown-name parameter, and checks that each gets the error view with its request label and
 * reason.
 */
package com.drasatia.modelscope.requests;

import static com.drasatia.modelscope.ModelTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** Model requests that cannot be answered get the error view, saying why. */
class RequestTest {

	@TempDir
	Path dir;

	/**
	 * Every error response carries code -1; the message is matched by substring because it wraps
	 * the offending value in longer text.
	 */
	private static void assertError(String query, String request, String message) throws Exception {
		Element response = request(query);
		assertEquals("xsl/error.xsl", lastView, query);
		assertEquals("-1", text(response, "code"));
		assertEquals(request, text(response, "request"));
		assertTrue(text(response, "message").contains(message), text(response, "message"));
	}

	@Test
	void badRequestsAnswerTheErrorView() throws Exception {
		assertTrue(load(write(dir, "Tiny.bbm", "MODEL Tiny\nOBJECT Thing\nNAME Label\nATTRIBUTES Label\n"
			+ "STATES made\nTRANSITIONS @new*Make=made\nEVENT Make\nATTRIBUTES Thing: Thing, Label\n")), messages::toString);
		assertError("SUB=All", "Missing Function Code", "No function code has been supplied");
		assertError("FNC=x", "Unknown Function Code (x)", "The function code supplied (x) is invalid");
		assertError("FNC=10", "Unknown Function Code (10)", "(10) is invalid");
		// Function 6 is known, so its request is named, yet it is answered as not implemented.
		assertError("FNC=6", "Instances in Context", "Not yet implemented");
		assertError("FNC=1&SUB=Staff", "behaviour types (Staff)", "'Staff'");
		assertError("FNC=2&SUB=All&BEH=Gadget", "Getting instances", "'Gadget'");
		assertError("FNC=3&SUB=All&BEH=Thing&OBJ=one", "Getting object attributes", "'one'");
	}
}
