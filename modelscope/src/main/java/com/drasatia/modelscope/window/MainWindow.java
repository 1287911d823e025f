/*
 * Main application frame. It shows a splash image, then builds a bottom-tabbed pane holding the
 * message and event-log panes, sized from the last saved window dimensions. A menu bar whose
 * commands the frame handles itself sits above the pane. actionPerformed maps each menu label to a
 * Logger call, a request to the application singleton, a help document or an about dialog. The
 * instances menu starts disabled. Public methods let callers switch that menu and the model menu
 * on or off, set the title and show alerts. The two ScrollableText panes are returned as the
 * message and event listeners.
 */
package com.drasatia.modelscope.window;

import com.drasatia.modelscope.ModelScope;
import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.parameters.SessionParameters;
import com.drasatia.modelscope.platform.PlatformManager;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

public class MainWindow extends JFrame
	implements ActionListener, Constants {

	/**
	 * Fetched once when the class loads; every menu action that reloads, clears, loads or shuts
	 * down goes through it.
	 */
	private static final ModelScope instance = ModelScope.getInstance();

	private JMenu instancesMenu;
	private JMenu modelMenu;

	boolean firstFile = true;
	/**
	 * Field initialisers run before the rest of the constructor body and before messages and
	 * eventLog below are built, so both panes get the last saved size.
	 */
	int w = SessionParameters.getLastWindowWidth();
	int h = SessionParameters.getLastWindowHeight();
	
	private ScrollableText messages = new ScrollableText(w, h);
	private ScrollableText eventLog = new ScrollableText(w, h);

	private Properties printPreferences = new Properties();

	public MainWindow() {

		super("Examplesoft ModelScope");

		try {
			// If this fails, Swing's default look and feel stays in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) {} // no protest

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		addWindowListener(new MainWindowListener());

		// display splash image for 2.5 seconds
		MediaTracker mt = new MediaTracker(this);
		// waitForID blocks until the image has loaded or failed, so the splash is drawn with a
		// ready image.
		Image img = Toolkit.getDefaultToolkit().getImage(FileManager.getSplashImagePath());
		mt.addImage(img, 0);
		try {
			mt.waitForID(0);
		}
		catch (InterruptedException ie) {} // no protest

		Splasher splasher = new Splasher(this, img, SPLASH_IMAGE_WIDTH, SPLASH_IMAGE_HEIGHT);
		try {
			splasher.display();
			// The constructor thread sleeps for SPLASH_IMAGE_DELAY while the splash shows. The
			// splash is then disposed before the main frame is filled.
			Thread.sleep(SPLASH_IMAGE_DELAY);
		}
		catch (InterruptedException ie) {} // no protest

		splasher.dispose();
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
		tabbedPane.addTab("Messages", messages);
		tabbedPane.addTab("Event Log", eventLog);
		tabbedPane.setSelectedIndex(0);

		// Only the messages pane reports resizes. MainWindowResizer stores its size in
		// SessionParameters, the same source the w and h fields read from.
		messages.addComponentListener(new MainWindowResizer());

		getContentPane().add("Center", tabbedPane);

		JMenuBar mbar = new JMenuBar();

		JMenu file = new JMenu(FILE_MENU_NAME, true);
		addMenuItem(file, this, FILE_MENU_SHUTDOWN_OPTION);		
		mbar.add(file);

		modelMenu = new JMenu(MODEL_MENU_NAME, true);
		addMenuItem(modelMenu, this, MODEL_MENU_RELOAD_OPTION);
		mbar.add(modelMenu);

		instancesMenu = new JMenu(INSTANCES_MENU_NAME, true);
		addMenuItem(instancesMenu, this, INSTANCES_MENU_CLEAR_OPTION);
		instancesMenu.addSeparator();
		addMenuItem(instancesMenu, this, INSTANCES_MENU_RELOAD_OPTION);
		addMenuItem(instancesMenu, this, INSTANCES_MENU_LOAD_OPTION);
		// Starts disabled; enableInstancesMenu turns it on.
		instancesMenu.setEnabled(false);
		mbar.add(instancesMenu);

		JMenu output = new JMenu(OUTPUT_MENU_NAME, true);
		addMenuItem(output, this, OUTPUT_MENU_COPY_MESSAGES_OPTION);
		addMenuItem(output, this, OUTPUT_MENU_CLEAR_MESSAGES_OPTION);
		output.addSeparator();
		addMenuItem(output, this, OUTPUT_MENU_COPY_EVENT_LOG_OPTION);
		addMenuItem(output, this, OUTPUT_MENU_CLEAR_EVENT_LOG_OPTION);
		mbar.add(output);

		JMenu help = new JMenu(HELP_MENU_NAME, true);
		addMenuItem(help, this, HELP_MENU_GETTING_STARTED_OPTION);
		addMenuItem(help, this, HELP_MENU_MODELLERS_GUIDE_OPTION);
		addMenuItem(help, this, "About Examplesoft ModelScope...");
		try { // fall back to a plain menu if setHelpMenu fails
			mbar.setHelpMenu(help);
		}
		catch (Throwable t) {
			mbar.add(help);
		}

		setJMenuBar(mbar);

		// pack sizes the frame from the panes' preferred sizes before it is shown.
		pack();
		setVisible(true);
	}

	/**
	 * The item's label also serves as its action command, which is what actionPerformed compares
	 * against, so changing a label constant changes the command as well.
	 */
	private void addMenuItem (JMenu m, ActionListener l, String command) {
		JMenuItem mi = new JMenuItem(command);
		mi.addActionListener(l);
		m.add(mi);
	}

	public ScrollableText getMessagesListener() {
		return messages;
	}

	public ScrollableText getEventsListener() {
		return eventLog;
	}

	public void actionPerformed(ActionEvent e) {
		// Any command that matches none of the labels below is ignored.
		String cmd = e.getActionCommand();
		if (cmd.equals(OUTPUT_MENU_CLEAR_MESSAGES_OPTION)) {
			Logger.clearMessageLog();
		}
		else if (cmd.equals(OUTPUT_MENU_COPY_MESSAGES_OPTION)) {
			Logger.copyMessageLogToClipboard();
		}
		else if (cmd.equals(OUTPUT_MENU_CLEAR_EVENT_LOG_OPTION)) {
			Logger.clearEventLog();
		}
		else if (cmd.equals(OUTPUT_MENU_COPY_EVENT_LOG_OPTION)) {
			Logger.copyEventLogToClipboard();
		}
		else if (cmd.equals(MODEL_MENU_RELOAD_OPTION)) {
			instance.effectReloadModelMenuOption();
		}
		else if (cmd.equals(INSTANCES_MENU_CLEAR_OPTION)) {
			instance.effectClearInstancesMenuOption();
			// After clearing, loading or reloading instances, a modal warning asks the user to
			// refresh the instances list.
			makeRefreshInstancesListAlert();
		}
		else if (cmd.equals(INSTANCES_MENU_LOAD_OPTION)) {
			// Instances are loaded, and the alert shown, only when setInstancesFile returns true.
			if (FileManager.setInstancesFile(this)) {
				instance.loadInstances();
				makeRefreshInstancesListAlert();
			}
		}
		else if (cmd.equals(INSTANCES_MENU_RELOAD_OPTION)) {
			instance.effectReloadInstancesMenuOption();
			makeRefreshInstancesListAlert();
		}
		else if (cmd.equals(HELP_MENU_GETTING_STARTED_OPTION)) {
			PlatformManager.getPlatform().startHelp(GETTING_STARTED_PDF);
		}
		else if (cmd.equals(HELP_MENU_MODELLERS_GUIDE_OPTION)) {
			PlatformManager.getPlatform().startHelp(MODELLERS_GUIDE_PDF);
		}
		else if (cmd.equals("About Examplesoft ModelScope...")) {
			String aboutMessage = "ModelScope Version 2.0.10\nCopyright \u00a9 2003 - 2004 Examplesoft Ltd.";
			// The user name is added only when isLicensed is true; otherwise the dialog says the
			// copy is unlicensed.
			aboutMessage += instance.isLicensed() ? "\nLicensed to " + ParameterManager.getUserName() : "\nUnlicensed copy";
			JOptionPane.showMessageDialog(this, aboutMessage, "About Examplesoft ModelScope", JOptionPane.PLAIN_MESSAGE);
		}
		else if (cmd.equals(FILE_MENU_SHUTDOWN_OPTION)) {
			// Shutdown from the menu is handed to the singleton. The window's close button instead
			// exits through EXIT_ON_CLOSE.
			instance.effectCloseMenuOption();
		}
	}

	public void makeRefreshInstancesListAlert () {
		JOptionPane.showMessageDialog(this, REFRESH_INSTANCES_MESSAGE, REFRESH_INSTANCES_TITLE, JOptionPane.WARNING_MESSAGE);
	}

	public void makeReloadModelAlert () {
		JOptionPane.showMessageDialog(this, RELOAD_MODEL_MESSAGE, RELOAD_MODEL_TITLE, JOptionPane.WARNING_MESSAGE);
	}
	
	public void enableInstancesMenu () {
		instancesMenu.setEnabled(true);
	}
	
	public void disableInstancesMenu () {
		instancesMenu.setEnabled(false);
	}
	
	public void enableModelMenu () {
		modelMenu.setEnabled(true);
	}
	
	public void disableModelMenu () {
		modelMenu.setEnabled(false);
	}
	
	public void showModelName (String name) {
		setTitle("Examplesoft ModelScope: " + name);
	}
	
	/**
	 * Only shows the modal error dialog; it neither closes the frame nor exits.
	 */
	public void closeDown (String errorMessage) {
		JOptionPane.showMessageDialog(this, errorMessage, "Examplesoft ModelScope closing down", JOptionPane.ERROR_MESSAGE);
	}
}
