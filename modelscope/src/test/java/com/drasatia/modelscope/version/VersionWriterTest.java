/*
 * Runs VersionWriter in a child JVM and checks its standard output for the generated Version
 * interface, and its standard error and exit code for malformed versions.
 */
package com.drasatia.modelscope.version;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** VersionWriter, run as its own process, prints the next Version interface. */
class VersionWriterTest {

	/**
	 * The child uses this JVM's java binary and class path so it loads the same compiled
	 * VersionWriter.
	 */
	private static Process run(String version) throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		return new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
			VersionWriter.class.getName(), version).start();
	}

	@Test
	void printsTheNextVersionOrTheUsage() throws Exception {
		Process p = run("2.0.11");
		// Output is read before waitFor so the child cannot stall on a full pipe.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		assertTrue(out.contains("package com.drasatia.modelscope.version;\npublic interface Version {\n"), out);
		// The previous version written is the one compiled into Version now.
		assertTrue(out.contains("\tpublic static final String PREVIOUS_VERSION = \"" + Version.CURRENT_VERSION + "\";\n"
			+ "\tpublic static final String CURRENT_VERSION = \"2.0.11\";\n}"), out);

		// A version with two parts or a non-numeric part gets the usage text and a non-zero exit.
		for (String bad : new String[] {"2.0", "2.x.1"}) {
			p = run(bad);
			assertTrue(new String(p.getErrorStream().readAllBytes()).startsWith("usage: java com.drasatia.modelscope.version.VersionWriter"));
			assertNotEquals(0, p.waitFor(), bad);
		}
	}
}
