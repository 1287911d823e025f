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

	private static final ModelScope instance = ModelScope.getInstance();

	private JMenu instancesMenu;
	private JMenu modelMenu;

	boolean firstFile = true;
	int w = SessionParameters.getLastWindowWidth();
	int h = SessionParameters.getLastWindowHeight();
	
	private ScrollableText messages = new ScrollableText(w, h);
	private ScrollableText eventLog = new ScrollableText(w, h);

	private Properties printPreferences = new Properties();

	public MainWindow() {

		super("Examplesoft ModelScope");

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e) {} // no protest

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		addWindowListener(new MainWindowListener());

		// display splash image for 2.5 seconds
		MediaTracker mt = new MediaTracker(this);
		Image img = Toolkit.getDefaultToolkit().getImage(FileManager.getSplashImagePath());
		mt.addImage(img, 0);
		try {
			mt.waitForID(0);
		}
		catch (InterruptedException ie) {} // no protest

		Splasher splasher = new Splasher(this, img, SPLASH_IMAGE_WIDTH, SPLASH_IMAGE_HEIGHT);
		try {
			splasher.display();
			Thread.sleep(SPLASH_IMAGE_DELAY);
		}
		catch (InterruptedException ie) {} // no protest

		splasher.dispose();
		
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);
		tabbedPane.addTab("Messages", messages);
		tabbedPane.addTab("Event Log", eventLog);
		tabbedPane.setSelectedIndex(0);

		messages.addComponentListener(new MainWindowResizer());

		getContentPane().add("Center", tabbedPane);

		JMenuBar mbar = new JMenuBar();

		JMenu file = new JMenu("File", true);
		addMenuItem(file, this, "Exit");		
		mbar.add(file);

		modelMenu = new JMenu("Model", true);
		addMenuItem(modelMenu, this, "Reload Model");
		mbar.add(modelMenu);

		instancesMenu = new JMenu("Instances", true);
		addMenuItem(instancesMenu, this, "Clear Instances");
		instancesMenu.addSeparator();
		addMenuItem(instancesMenu, this, "Reload Instances");
		addMenuItem(instancesMenu, this, "Load Instances...");
		instancesMenu.setEnabled(false);
		mbar.add(instancesMenu);

		JMenu output = new JMenu("Output", true);
		addMenuItem(output, this, "Copy Messages");
		addMenuItem(output, this, "Clear Messages");
		output.addSeparator();
		addMenuItem(output, this, "Copy Event Log");
		addMenuItem(output, this, "Clear Event Log");
		mbar.add(output);

		JMenu help = new JMenu("Help", true);
		addMenuItem(help, this, "Getting Started");
		addMenuItem(help, this, "Modellers' Guide");
		addMenuItem(help, this, "About Examplesoft ModelScope...");
		try { // fall back to a plain menu if setHelpMenu fails
			mbar.setHelpMenu(help);
		}
		catch (Throwable t) {
			mbar.add(help);
		}

		setJMenuBar(mbar);

		pack();
		setVisible(true);
	}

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
		String cmd = e.getActionCommand();
		if (cmd.equals("Clear Messages")) {
			Logger.clearMessageLog();
		}
		else if (cmd.equals("Copy Messages")) {
			Logger.copyMessageLogToClipboard();
		}
		else if (cmd.equals("Clear Event Log")) {
			Logger.clearEventLog();
		}
		else if (cmd.equals("Copy Event Log")) {
			Logger.copyEventLogToClipboard();
		}
		else if (cmd.equals("Reload Model")) {
			instance.effectReloadModelMenuOption();
		}
		else if (cmd.equals("Clear Instances")) {
			instance.effectClearInstancesMenuOption();
			makeRefreshInstancesListAlert();
		}
		else if (cmd.equals("Load Instances...")) {
			if (FileManager.setInstancesFile(this)) {
				instance.loadInstances();
				makeRefreshInstancesListAlert();
			}
		}
		else if (cmd.equals("Reload Instances")) {
			instance.effectReloadInstancesMenuOption();
			makeRefreshInstancesListAlert();
		}
		else if (cmd.equals("Getting Started")) {
			PlatformManager.getPlatform().startHelp(GETTING_STARTED_PDF);
		}
		else if (cmd.equals("Modellers' Guide")) {
			PlatformManager.getPlatform().startHelp(MODELLERS_GUIDE_PDF);
		}
		else if (cmd.equals("About Examplesoft ModelScope...")) {
			String aboutMessage = "ModelScope Version 2.0.10\nCopyright \u00a9 2003 - 2004 Examplesoft Ltd.";
			aboutMessage += instance.isLicensed() ? "\nLicensed to " + ParameterManager.getUserName() : "\nUnlicensed copy";
			JOptionPane.showMessageDialog(this, aboutMessage, "About Examplesoft ModelScope", JOptionPane.PLAIN_MESSAGE);
		}
		else if (cmd.equals("Exit")) {
			instance.effectCloseMenuOption();
		}
	}

	public void makeRefreshInstancesListAlert () {
		JOptionPane.showMessageDialog(this, "Please refresh the browser Instances panel.", "Instances changed at server", JOptionPane.WARNING_MESSAGE);
	}

	public void makeReloadModelAlert () {
		JOptionPane.showMessageDialog(this, "Please edit the model file and reload it.", "Errors found in model file", JOptionPane.WARNING_MESSAGE);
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
	
	public void closeDown (String errorMessage) {
		JOptionPane.showMessageDialog(this, errorMessage, "Examplesoft ModelScope closing down", JOptionPane.ERROR_MESSAGE);
	}
}
