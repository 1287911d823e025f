/*
 * Builds a one-object model in a temporary folder with a compiled Fee callback whose state is
 * always due, then joins one member. It checks which instances InstanceManager selects by that
 * derived state and how the dummy instance compares with them.
 */
package com.drasatia.modelscope.callbacks;

import static com.drasatia.modelscope.ModelTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The instances that a model's callback classes select, and the null instance they compare with. */
class CallbackRulesTest {

	@TempDir
	Path dir;

	@Test
	void instancesSelectedByDerivedStateAndTheNullInstance() throws Exception {
		String model = write(dir, "Club.bbm", "MODEL Club\nOBJECT Member\nNAME Name\nINCLUDES Fee\nATTRIBUTES Name\n"
			+ "STATES in\nTRANSITIONS @new*Join=in\nBEHAVIOUR !Fee\nTYPE ALLOWED\nSTATES paid, due\n"
			+ "EVENT Join\nATTRIBUTES Member: Member, Name\n");
		Path fee = Path.of(write(dir, "src/Fee.java", "package Club; import com.drasatia.modelscope.callbacks.*;"
			+ " public class Fee extends Behaviour { public String getState() { return \"due\"; } }"));
		// Compiled into the temporary folder beside the model, in the package named after the
		// model.
		assertTrue(compile(dir, List.of(fee)));
		assertTrue(load(model), messages::toString);
		String seed = id("Member", "Member");
		submit("Member", seed, "Join", "Member", seed, "Name", "Ann");

		assertEquals(0, new InstanceManager().selectInState("Fee", "paid").length);
		Instance[] due = new InstanceManager().selectInState("Fee", "due");
		// Seed instances are filtered out before counting, leaving just the one joined member.
		assertEquals(1, Arrays.stream(due).filter(i -> !i.isSeed()).count());

		// The dummy equals neither a real instance nor null, but does equal the null instance that
		// a real instance gives.
		Instance none = DummyBehaviour.getDummy();
		assertFalse(none.equals(due[0]));
		assertFalse(none.equals(null));
		assertTrue(none.equals(due[0].getNullInstance()));
	}
}
