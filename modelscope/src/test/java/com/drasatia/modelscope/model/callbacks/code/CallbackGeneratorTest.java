/*
 * Loads a Shop model with some names marked by '!', turns on skeleton generation through a
 * parameters file, and checks that the generator writes Java skeletons for the marked items inside
 * the model's directory. Hand-written callback classes are compiled first because loading needs
 * them. The skeletons are then searched for the expected signatures and compiled on their own.
 * Parameters must be read and the model loaded before generate runs.
 */
package com.drasatia.modelscope.model.callbacks.code;

import static com.drasatia.modelscope.ModelTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drasatia.modelscope.parameters.ParameterManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With GENERATE_SKELETON_CALLBACKS=true a loaded model gets skeletons of its callback classes. */
class CallbackGeneratorTest {

	@TempDir
	Path dir;

	@Test
	void skeletonsAreWrittenBesideTheModelAndCompile() throws Exception {
		// The marks match what the skeletons are expected to hold: !Points gives getPoints, !Buy
		// gives processBuy in Customer, !Loyalty gives a Loyalty class with getState, and !Join
		// with !Name gives Join's handleEvent and setName.
		String model = write(dir, "Shop.bbm", String.join("\n",
			"MODEL Shop",
			"OBJECT Customer",
			"NAME Name",
			"INCLUDES Loyalty",
			"ATTRIBUTES Name, !Points: Integer",
			"STATES active",
			"TRANSITIONS @new*Join=active, active*!Buy=active",
			"BEHAVIOUR !Loyalty",
			"STATES gold, plain",
			"TRANSITIONS gold*Buy=@any",
			"EVENT !Join",
			"ATTRIBUTES Customer: Customer, !Name",
			"EVENT Buy",
			"ATTRIBUTES Customer: Customer, Amount: Currency", ""));
		// the model loads only with its callback classes beside it
		String imports = "package Shop; import com.drasatia.modelscope.callbacks.*; ";
		// These sources declare just the members expected in the skeletons, each in package Shop,
		// the model's name.
		assertTrue(compile(dir, List.of(
			Path.of(write(dir, "cb/Customer.java", imports + "public class Customer extends Behaviour {"
				+ " public int getPoints() { return 0; } public void processBuy(Event e, String sub) {} }")),
			Path.of(write(dir, "cb/Loyalty.java", imports + "public class Loyalty extends Behaviour {"
				+ " public String getState() { return \"gold\"; } }")),
			Path.of(write(dir, "cb/Join.java", imports + "public class Join extends Event {"
				+ " public void setName(EventValueAttribute v, Instance c, String d) {} public void handleEvent() {} }")))));

		// The flag is read from a file before loading, and the next checks confirm it took effect.
		ParameterManager.readParameters(write(dir, "config.txt", "GENERATE_SKELETON_CALLBACKS=true\n"));
		assertTrue(load(model), messages::toString);
		assertTrue(ParameterManager.generateSkeletonCallbacks());
		new CallbackGenerator().generate();

		// Skeletons go to a src folder under a folder named after the model, inside the model's
		// own directory.
		Path src = dir.resolve("Shop").resolve("src");
		String customer = Files.readString(src.resolve("Customer.java"));
		assertTrue(customer.contains("package Shop;") && customer.contains("public class Customer extends Behaviour"), customer);
		assertTrue(customer.contains("public int getPoints()") && customer.contains("public void processBuy(Event"), customer);
		assertTrue(Files.readString(src.resolve("Loyalty.java")).contains("public String getState()"));
		String join = Files.readString(src.resolve("Join.java"));
		assertTrue(join.contains("public void setName(EventValueAttribute") && join.contains("public void handleEvent()"), join);
		// Event Buy carries no '!' mark, so no file is expected for it.
		assertFalse(Files.exists(src.resolve("Buy.java")), "Buy needs no callback code");

		// A fresh output directory keeps these class files apart from the hand-written ones
		// compiled into dir.
		Path classes = Files.createDirectories(dir.resolve("skeletons"));
		assertTrue(compile(classes, List.of(src.resolve("Customer.java"), src.resolve("Loyalty.java"), src.resolve("Join.java"))));
	}
}
