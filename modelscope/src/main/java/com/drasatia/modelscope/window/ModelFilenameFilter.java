/*
 * File-chooser filter that accepts directories and files ending in .txt or in the model suffix
 * from ParameterManager. The suffix is read once when the class loads. When the suffix is "txt",
 * the extension list and the description each name .txt only once.
 */
package com.drasatia.modelscope.window;

import com.drasatia.modelscope.parameters.ParameterManager;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ModelFilenameFilter extends FileFilter {
	
	private static final String EXTENSION = ParameterManager.getModelFilenameSuffix();
	private static final String[] EXTENSIONS = EXTENSION.equals("txt")
		? new String[] {".txt"}
		: new String[] {'.' + EXTENSION, ".txt"};
	private static final String DESCRIPTION = "Model files (" +
		(EXTENSION.equals("txt")
			? "*.txt"
			: "*." + EXTENSION + ", " + "*.txt") + ")";

	@Override
	public boolean accept (File f) {
		return f.isDirectory() ? true : hasModelFileExtension(f.getName());
	}
	
	private boolean hasModelFileExtension(String filename) {
		// Lowercasing the filename lets lower-case suffixes match regardless of case; for example,
		// MODEL.TXT matches .txt.
		filename = filename.toLowerCase();
		for (int i = 0; i < EXTENSIONS.length; i++) {
			if (filename.endsWith(EXTENSIONS[i])) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String getDescription () {
		return DESCRIPTION;
	}
}
