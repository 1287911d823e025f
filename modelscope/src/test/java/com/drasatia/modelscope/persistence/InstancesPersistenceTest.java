/*
 * Drives a loaded Library model through submitted events and menu actions and checks the instances
 * file beside the model: written on each commit, read back after a reset, emptied by Clear, reread
 * by Reload and rollback, and left unloaded when malformed. Each test starts from a freshly loaded
 * model. Write failures are forced by pointing the file at /dev/full or replacing it with a
 * directory.
 */
package com.drasatia.modelscope.persistence;

import static com.drasatia.modelscope.ModelTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drasatia.modelscope.ModelScope;
import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.instances.InstanceSpace;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Instances are saved beside the model on each commit, loaded back at start, and cleared or
 * reloaded from the Instances menu.
 */
class InstancesPersistenceTest {

	@TempDir
	Path dir;

	private Path instancesFile;

	/**
	 * Book's Borrower refers to a Member, so saving and reloading must carry an instance reference
	 * as well as plain and Currency values.
	 */
	private static final String MODEL = String.join("\n",
		"MODEL Library",
		"OBJECT Member",
		"NAME Name",
		"ATTRIBUTES Name",
		"STATES joined",
		"TRANSITIONS @new*Join=joined, joined*Lend=joined",
		"OBJECT Book",
		"NAME Title",
		"ATTRIBUTES Title, Price: Currency, Borrower: Member",
		"STATES on shelf, lent",
		"TRANSITIONS @new*Acquire=on shelf, on shelf*Lend=lent",
		"EVENT Join",
		"ATTRIBUTES Member: Member, Name",
		"EVENT Acquire",
		"ATTRIBUTES Book: Book, Title, Price: Currency",
		"EVENT Lend",
		"ATTRIBUTES Book: Book, Borrower: Member", "");

	/**
	 * The instances file name follows the model path: Library.bbm in dir gives Library.txt in dir.
	 */
	@BeforeEach
	void loadModel() throws Exception {
		assertTrue(load(write(dir, "Library.bbm", MODEL)), messages::toString);
		instancesFile = Path.of(FileManager.getInstancesFilename());
		assertEquals(dir.resolve("Library.txt"), instancesFile);
	}

	/**
	 * A new instance is looked up by its object type name until an event names it; after Join with
	 * Name Ann it is found as Ann. Borrower is submitted as Ann's id, and the success view shows
	 * the last event was accepted.
	 */
	private static void lendDuneToAnn() throws Exception {
		String member = id("Member", "Member");
		submit("Member", member, "Join", "Member", member, "Name", "Ann");
		String book = id("Book", "Book");
		submit("Book", book, "Acquire", "Book", book, "Title", "Dune", "Price", "9.99");
		String dune = id("Book", "Dune");
		submit("Book", dune, "Lend", "Book", dune, "Borrower", id("Member", "Ann"));
		assertEquals("xsl/eventSuccess.xsl", lastView, messages::toString);
	}

	@Test
	void savedOnCommitAndLoadedBack() throws Exception {
		lendDuneToAnn();
		String saved = Files.readString(instancesFile);
		assertTrue(saved.contains("INSTANCE : Dune = ") && saved.contains("BEHAVIOUR : Book = lent")
			&& saved.contains("Price : Currency = 9.99"), saved);

		InstanceSpace.reset();
		ModelScope.getInstance().loadInstances();
		// Two objects, Ann and Dune, come back from the file the earlier commits wrote.
		assertTrue(messages.contains("MA007 2 objects (re-)loaded from instances file '" + instancesFile + "'"), messages::toString);
		String dune = id("Book", "Dune");
		assertEquals("9.99", value("Book", dune, "Price"));
		// The reloaded reference reads as the member's name, not the id it was submitted with.
		assertEquals("Ann", value("Book", dune, "Borrower"));
		// still lent: Lend is no longer in context
		assertFalse(request("FNC=4&SUB=All&BEH=Book&OBJ=" + dune).getTextContent().contains("Lend"));
	}

	@Test
	void clearedReloadedAndRolledBack() throws Exception {
		lendDuneToAnn();
		ModelScope.getInstance().effectClearInstancesMenuOption();
		assertEquals(0, InstanceSpace.selectNonSeedInstances().length);
		assertFalse(Files.readString(instancesFile).contains("INSTANCE"));
		assertTrue(messages.contains("MA005 Instances cleared"));

		Files.writeString(instancesFile, "INSTANCE : Zed = 7\n\tBEHAVIOUR : Member = joined\n\t\tName : String = Zed\n");
		ModelScope.getInstance().effectReloadInstancesMenuOption();
		assertEquals("Zed", value("Member", id("Member", "Zed"), "Name"));

		Files.writeString(instancesFile, "INSTANCE : Yan = 7\n\tBEHAVIOUR : Member = joined\n\t\tName : String = Yan\n");
		// Rollback also rereads the file, so Yan replaces Zed, and id fails with an AssertionError
		// once Zed is gone.
		ModelScope.getInstance().rollback();
		assertEquals("Yan", value("Member", id("Member", "Yan"), "Name"));
		assertThrows(AssertionError.class, () -> id("Member", "Zed"));
	}

	@Test
	void aFailedSaveIsReported() throws Exception {
		String member = id("Member", "Member");
		Files.delete(instancesFile);
		Files.createSymbolicLink(instancesFile, Path.of("/dev/full"));
		messages.clear();
		submit("Member", member, "Join", "Member", member, "Name", "Ann");
		assertTrue(messages.contains("MA003 Unable to read/write Instances from/to '" + instancesFile + "'"), messages::toString);

		Files.delete(instancesFile);
		// With a directory in the file's place the write fails, and the system's reason ends the
		// logged message.
		Files.createDirectory(instancesFile);
		messages.clear();
		submit("Member", member, "Join", "Member", member, "Name", "Bob");
		assertTrue(messages.stream().anyMatch(m -> m.endsWith("(Is a directory)")), messages::toString);
	}

	@Test
	void aMalformedInstancesFileLoadsNothing() throws Exception {
		String member = "\tBEHAVIOUR : Member = joined\n\t\tName : String = Zed\n";
		String[][] cases = {
			{"INSTANCE : Zed = 1\n\tBEHAVIOUR : Novel = joined\n", "IF004", "line 2 of"},
			{"INSTANCE : Zed = 1\nINSTANCE : Yan = 2\n" + member, "IF011", "line 1 of"},
			{"INSTANCE : Zed = 1\n" + member + "INSTANCE : Zed = 1\n" + member, "IF013", "line 4 of"},
		};
		for (String[] c : cases) {
			Files.writeString(instancesFile, c[0]);
			messages.clear();
			ModelScope.getInstance().effectReloadInstancesMenuOption();
			assertTrue(messages.stream().anyMatch(m -> m.startsWith(c[1]) && m.contains(c[2])), messages::toString);
			assertTrue(messages.stream().anyMatch(m -> m.startsWith("IN022")), messages::toString);
			// No instance is loaded after any case, not even a well-formed one before the fault.
			assertEquals(0, InstanceSpace.selectNonSeedInstances().length, c[1]);
		}
	}
}
