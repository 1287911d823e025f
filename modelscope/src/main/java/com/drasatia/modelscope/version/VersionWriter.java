/*
 * Command-line tool that prints Java source for the Version interface to standard output. The
 * output holds a timestamp, the package line, the existing Version.CURRENT_VERSION as the new
 * PREVIOUS_VERSION, and the argument as the new CURRENT_VERSION. The argument must have exactly
 * three dot-separated integer parts. If it does not, or if no argument is given, the tool prints
 * usage and exits with -1.
 */
package com.drasatia.modelscope.version;

import java.util.Date;
import java.util.StringTokenizer;

public class VersionWriter {

	public static final int NUMBER_OF_PARTS = 3;
	
	/**
	 * Evaluated once when the class loads, so the stamp records when the tool ran.
	 */
	public static final String DATESTAMP = "// generated on " + (new Date()).toString();
	public static final String PACKAGE = "package com.drasatia.modelscope.version;";
	public static final String INTERFACE = "public interface Version {";
	public static final String OLD_VERSION = "\tpublic static final String PREVIOUS_VERSION = \"";
	public static final String CURRENT_VERSION = "\tpublic static final String CURRENT_VERSION = \"";
	
	public static void main (String[] args) {
		try {
			String version = parseVersion(args[0]);
			System.out.println(DATESTAMP);
			System.out.println(PACKAGE);
			System.out.println(INTERFACE);
			System.out.println(OLD_VERSION + Version.CURRENT_VERSION + "\";");
			System.out.println(CURRENT_VERSION + version + "\";");
			System.out.println("}");
			System.exit(0);
		}
		catch (Exception e) {
			System.err.println("usage: java com.drasatia.modelscope.version.VersionWriter <maj.min.rev>");
			System.exit(-1);
		}
	}
	
	private static String parseVersion (String version) {
		StringTokenizer tk = new StringTokenizer(version, ".");
		if (tk.countTokens() != NUMBER_OF_PARTS) {
			throw new IllegalArgumentException("Wrong number of parts");
		}
		String s = tk.nextToken();
		// Every token is parsed as an int, including the last one after the loop. For example,
		// 2.x.10 throws NumberFormatException, which main reports as a usage error.
		while (tk.hasMoreTokens()) {
			Integer.parseInt(s);
			s = tk.nextToken();
		}
		Integer.parseInt(s);
		return version;
	}
}
