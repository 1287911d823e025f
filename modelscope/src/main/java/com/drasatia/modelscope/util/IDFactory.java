/*
 * Chooses the ID scheme from the first character of an ID string. '0' gives ID01, any other digit
 * raises IDSchemeOutOfDateException, and a non-digit, empty or null string raises
 * IDSchemeUnknownException.
 */
package com.drasatia.modelscope.util;

public class IDFactory {

	private static final char id01 = '0';

	public static ID getScheme (String idString) {
		ID scheme = null;
		try {
			char schemeName = idString.charAt(0);
			if (!Character.isDigit(schemeName)) {
				throw new IDSchemeUnknownException();
			}
			switch (schemeName) {
				case id01: 
					scheme = new ID01();
					break;
				default:
					throw new IDSchemeOutOfDateException();
			}
		}
		catch (IDSchemeOutOfDateException idse) {
			// Rethrown here so the catch-all below does not turn it into IDSchemeUnknownException.
			throw idse;
		}
		catch (Exception e) {
			throw new IDSchemeUnknownException();
		}
		return scheme;
	}
}
