/*
 * Starts the program's main with a model argument on a background thread and follows it through
 * the Swing windows it opens. These are the closing-down dialog after the licence check fails,
 * then the main window with its copy and clear actions, and last the About dialog. The shared
 * recorder lists capture the message log, so the test reads what the start wrote without scraping
 * the window.
 */
package com.drasatia.modelscope;

import static com.drasatia.modelscope.ModelTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.window.MainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Optional;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The program started as its users start it, with the shipped home folder: the window opens after
 * the splash, reads config.txt and stops at the licence check. Needs a display (Xvfb in CI).
 */
class ModelScopeStartTest {

	/**
	 * Polls every 50 ms, up to 200 times or about ten seconds, for a showing dialog with exactly
	 * this title, since the program opens it on its own thread; fails the test when none appears.
	 */
	private static JDialog dialog(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			Optional<Window> found = Arrays.stream(Window.getWindows())
				.filter(w -> w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle())).findFirst();
			if (found.isPresent()) {
				return (JDialog) found.get();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + title);
	}

	/**
	 * Collects the text of every JLabel at any depth, one per line, by recursing into each child
	 * that is a container.
	 */
	private static String labels(Container c) {
		StringBuilder text = new StringBuilder();
		for (Component child : c.getComponents()) {
			text.append(child instanceof JLabel ? ((JLabel) child).getText() + "\n" : "");
			text.append(child instanceof Container ? labels((Container) child) : "");
		}
		return text.toString();
	}

	@Test
	void startStopsAtTheLicenceCheck() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		messages.clear(); // the recorders listen from here on
		// A daemon thread, so a main that never returns does not keep the test JVM alive.
		Thread start = new Thread(() -> ModelScope.main(new String[] {"Bank1.bbm"}));
		start.setDaemon(true);
		start.start();

		JDialog closing = dialog("Examplesoft ModelScope closing down");
		assertTrue(labels(closing).contains("Closing down - see server Messages window for details"));
		assertTrue(messages.contains("MA002 Default configuration read from '" + FileManager.getConfigFilename() + "'"),
			messages::toString);
		assertTrue(messages.contains("MA000 User ID missing or invalid. Please contact Acme Modelling Co."), messages::toString);
		assertFalse(messages.stream().anyMatch(m -> m.startsWith("MA017")), "no model is loaded");
		// Disposing the dialog on the event thread lets the start go on; the join then waits at
		// most five seconds.
		SwingUtilities.invokeAndWait(closing::dispose);
		start.join(5000);

		MainWindow window = (MainWindow) Arrays.stream(Window.getWindows())
			.filter(w -> w instanceof MainWindow).findFirst().orElseThrow();
		assertEquals("Examplesoft ModelScope", window.getTitle());

		// Copy Messages puts the message log on the system clipboard, read back as a string; Clear
		// Messages empties the log, which reaches the recorder's clear and so empties messages.
		SwingUtilities.invokeAndWait(() -> window.actionPerformed(new ActionEvent(window, 0, "Copy Messages")));
		String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(copied.contains("MA000 User ID missing or invalid"), copied);
		SwingUtilities.invokeAndWait(() -> window.actionPerformed(new ActionEvent(window, 0, "Clear Messages")));
		assertTrue(messages.isEmpty());

		// invokeLater leaves the test thread free while the dialog is open, so it can find the
		// dialog and dispose it.
		SwingUtilities.invokeLater(() -> window.actionPerformed(new ActionEvent(window, 0, "About Examplesoft ModelScope...")));
		JDialog about = dialog("About Examplesoft ModelScope");
		assertTrue(labels(about).contains("Unlicensed copy"), labels(about));
		SwingUtilities.invokeAndWait(about::dispose);
	}
}
