/*
 * Keeps process-wide file locations as static state. The config and session files are fixed when
 * the class loads, from the modelscope.home system property. The model file and the two instances
 * files are set later. Choosing a model, by path or by dialog, derives the instances filename from
 * it and records the model path in the session parameters. The model, instances and persistence
 * getters need a model to have been set first, as those fields start null.
 */
package com.drasatia.modelscope.files;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.parameters.SessionParameters;
import com.drasatia.modelscope.text.Constants;

import java.io.File;

import javax.swing.JFrame;

/**
 * Manages filename values and filesystem operations within
 * the ModelScope infrastructure.
 * 
 *
 */
public class FileManager implements Constants {

	private static String HOME_DIR;
	private static String CONFIG_FILE_PATH;
	private static String SESSION_FILE_PATH;
	
	private static final String HOME_DIR_PARAM = "modelscope.home";
	
	private static File defaultDirectory;
	private static DrasatiaTextFile config;
	private static DrasatiaTextFile session;
	private static DrasatiaTextFile model;
	private static DrasatiaTextFile source;
	private static DrasatiaTextFile persistence;
	
	static {
		String hd = System.getProperty(HOME_DIR_PARAM);
		// Without the property, paths stay relative and resolve against the working directory.
		if (hd == null) {
			HOME_DIR = "";
			CONFIG_FILE_PATH = CONFIG_FILENAME;
			SESSION_FILE_PATH = SESSION_FILENAME;
		}
		else {
			HOME_DIR = hd;
			// A trailing separator is dropped so the joins below do not double it; e.g. "/opt/ms/"
			// becomes "/opt/ms".
			if (HOME_DIR.endsWith(File.separator)) {
				HOME_DIR = HOME_DIR.substring(0, hd.length() - 1);
			}
			CONFIG_FILE_PATH = HOME_DIR + File.separatorChar + CONFIG_FILENAME;
			SESSION_FILE_PATH = HOME_DIR + File.separatorChar + SESSION_FILENAME;
		}
		defaultDirectory = new File(HOME_DIR).getAbsoluteFile();
		
		config = new DrasatiaTextFile("Configuration", CONFIG_FILE_PATH);
		session = new DrasatiaTextFile("Session", SESSION_FILE_PATH);
		model = null;
		source = null;
		persistence = null;
	}
	
	public static String getConfigFilename() {
		return config.getPath();
	}
	
	public static boolean configFileExists() {
		return config.exists();
	}
	
	public static String getSessionFilename() {
		return session.getPath();
	}
	
	private static String makeInstancesFilename(String modelFilename) {
		// Uses the last occurrence of the model suffix, and if there is none keeps the whole name;
		// if the model suffix were ".x" and the instances suffix ".y", "a.x" would give "a.y" and
		// "a" would also give "a.y".
		int pos = modelFilename.lastIndexOf(ParameterManager.getModelFilenameSuffix());
		if (pos == -1) {
			pos = modelFilename.length();
		}
		return modelFilename.substring(0, pos) + 
			ParameterManager.getInstancesFilenameSuffix();
	}
	
	private static void setInstancesFiles(String path) {
		String instancesFilename = makeInstancesFilename(path);
		String suffix = ParameterManager.getInstancesFilenameSuffix();
		// Source and persistence start at the same path but are separate objects, so choosing
		// another source by dialog leaves the persistence path as it was.
		source = new DrasatiaTextFile("Instances", instancesFilename, suffix);
		persistence = new DrasatiaTextFile("Instances", instancesFilename, suffix);		
	}
	
	private static void handleModelUpdated(String path) {
		setInstancesFiles(path);
		SessionParameters.setLastModelFilename(path);
	}
	
	public static boolean setModelFile(String path) {
		String suffix = ParameterManager.getModelFilenameSuffix();
		model = new DrasatiaTextFile("Model", path, suffix);
		// A missing file still replaces the current model, but the instances files and session are
		// left as before.
		if (!model.exists()) {
			return false;
		}
		handleModelUpdated(path);
		return true;
	}
	
	public static boolean setModelFile(JFrame window) {
		String suffix = ParameterManager.getModelFilenameSuffix();
		// The dialog opens on the last model used in the session.
		model = new DrasatiaTextFile("Model", SessionParameters.getLastModelFilename(),
				suffix);
		if (!model.set(window)) {
			return false;
		}
		handleModelUpdated(model.getPath());
		return true;
	}
	
	public static String getModelFilename() {
		return model.getPath();
	}
	
	public static boolean setInstancesFile(JFrame window) {
		return source.set(window);
	}
	
	public static String getInstancesFilename() {
		return source.getPath();
	}
	
	public static String getPersistenceFilename() {
		return persistence.getPath();
	}
	
	public static String getSplashImagePath() {
		return getDefaultDirectory() + File.separatorChar + "pics" + 
			File.separatorChar + SPLASH_IMAGE_NAME;
	}
	
	public static String makeDocsPath(String filename) {
		return getDefaultDirectory() + File.separatorChar + "docs" +
			File.separatorChar + filename;
	}
	
	public static String getDefaultDirectory() {
		return defaultDirectory.getAbsolutePath();
	}
	
	public static String getStartURL() {
		return getDefaultDirectory() + File.separatorChar + ParameterManager.getStartURL();
	}
	
}
