/*
 * Writes model text into a temporary Library.bbm, loads it, and checks that a valid model is
 * accepted while each broken variant is refused with a logged message naming the fault and the
 * line where its statement starts. Each variant is one text replacement on GOOD, so the reported
 * line numbers follow GOOD's layout. Trigger equality and ordering with a null subscript are
 * checked separately.
 */
package com.drasatia.modelscope.model;

import static com.drasatia.modelscope.ModelTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drasatia.modelscope.metadata.textfile.MetadataTextfileReader;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A model with a fault is refused, and the Messages log says where the fault is. */
class MetadataLoaderTest {

	@TempDir
	Path dir;

	private static final String GOOD = String.join("\n",
		"MODEL Library",
		"# a book is lent and returned",
		"OBJECT Book",
		"NAME Title",
		"ATTRIBUTES Title",
		"STATES on shelf, lent",
		"TRANSITIONS @new*Acquire=on shelf, on shelf*Lend=lent,",
		"  lent*Return=on shelf",
		"EVENT Acquire",
		"ATTRIBUTES Book: Book, Title",
		"EVENT Lend",
		"ATTRIBUTES Book: Book",
		"EVENT Return",
		"ATTRIBUTES Book: Book", "");

	/**
	 * Clears the log first so the assertions see only this load's lines; every call overwrites the
	 * same file in dir.
	 */
	private boolean loads(String text) throws Exception {
		messages.clear();
		return load(write(dir, "Library.bbm", text));
	}

	/**
	 * The messages::toString supplier prints the whole log when an assertion fails.
	 */
	private void assertRefused(String text, String fault) throws Exception {
		assertFalse(loads(text), fault);
		assertTrue(messages.stream().anyMatch(m -> m.contains(fault)), messages::toString);
	}

	@Test
	void loadsAModel() throws Exception {
		assertTrue(loads(GOOD), messages::toString);
		assertEquals("Library", MetadataLoader.getModelName());
		assertNotNull(Event.getEvent("Return"));
	}

	@Test
	void faultsAreLoggedWithTheirLocation() throws Exception {
		// The quoted transition keeps the space that followed its separating comma.
		assertRefused(GOOD.replace("on shelf*Lend=lent", "on shelf Lend=lent"),
			"MT004 Metadata transition ' on shelf Lend=lent' at statement starting on line 7 invalid");
		assertRefused(GOOD.replace("lent*Return=on shelf", "lent*Return=lost"),
			"has not been declared: 'lost'");
		assertTrue(messages.stream().anyMatch(m -> m.contains("statement starting on line 7")), messages::toString);
		assertRefused(GOOD.replace("EVENT Return", "EVENT Return!"), "statement starting on line 13");
		assertRefused(GOOD.replace("EVENT Acquire", "TRANSITIONS lent*Lend=lent\nEVENT Acquire"),
			"MT007 Duplicated keyword 'TRANSITIONS' at statement starting on line 9");
		assertRefused(GOOD.replace("NAME Title\n", ""), "MT030");
	}

	@Test
	void triggersWithoutSubscriptCompare() {
		// Finding the null-subscript trigger again in a HashSet needs equals and hashCode to cope
		// with null; compareTo puts null before a subscript.
		java.util.Set<Trigger> triggers = new java.util.HashSet<>(java.util.List.of(new Trigger("Lend", null), new Trigger("Lend", "Book")));
		assertTrue(triggers.contains(new Trigger("Lend", null)));
		assertNotEquals(new Trigger("Lend", "Book"), new Trigger("Lend", null));
		assertTrue(new Trigger("Lend", null).compareTo(new Trigger("Lend", "Book")) < 0);
	}

	@Test
	void aMissingModelFileIsRefused() throws Exception {
		assertTrue(loads(GOOD));
		MetadataLoader.unloadMetadata();
		// messages is not cleared here, so the MT001 line is searched for among the earlier load's
		// lines too.
		assertFalse(MetadataLoader.loadMetadata(new MetadataTextfileReader(dir.resolve("Missing.bbm").toString())));
		assertTrue(messages.stream().anyMatch(m -> m.startsWith("MT001")), messages::toString);
	}
}
