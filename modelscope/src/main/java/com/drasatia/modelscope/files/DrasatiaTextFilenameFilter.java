/*
 * A file chooser filter that shows every directory, so the user can still navigate, plus files
 * whose names end with the given extension, compared case-insensitively.
 */
package com.drasatia.modelscope.files;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DrasatiaTextFilenameFilter extends FileFilter {

	private DrasatiaTextFilenameFilter() {}
	
	public DrasatiaTextFilenameFilter(String typeName, String extension) {
		this.typeName = typeName;
		// Lowercased once here, so matching only has to lowercase the filename.
		this.extension = extension.toLowerCase();
	}
	
	public boolean accept(File file) {
		return file.isDirectory() ? true : hasModelFileExtension(file.getName());
	}
	
	private boolean hasModelFileExtension(String filename) {
		return filename.toLowerCase().endsWith(extension);
	}
	
	public String getDescription() {
		return typeName + " files (*" + extension + ")";
	}
	
	private String typeName;
	private String extension;
	
}
