package com.drasatia.modelscope.files;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Represents a file located on the host computer's filesystem which is a text
 * file containing data used in the operation of ModelScope, such as a model
 * document, a set of instances, the application configuration, or the current
 * session params.
 * Shield the remaining classes from this aspect of the environment.
 * 
 *
 */
public class DrasatiaTextFile {

	private DrasatiaTextFile() {}
	
	public DrasatiaTextFile(String typeName, String path) {
		// With no extension the chooser adds no file filter.
		this(typeName, path, null);
	}
	
	public DrasatiaTextFile(String typeName, String path, String extension) {
		// Stored as an absolute path, so a later change of working directory does not move it.
		this.set(path);
		this.typeName = typeName;
		this.extension = extension;
	}
	
	public boolean exists() {
		return file.exists();
	}
	
	public String getPath() {
		return file.getAbsolutePath();
	}
	
	public File getDirectory() {
		return file.getParentFile().getAbsoluteFile();
	}
	
	public void set(String path) {
		file = new File(path).getAbsoluteFile();
	}
	
	/**
	 * Shows the file chooser again whenever it fails with an exception.
	 * @return true if successful, false if cancelled
	 */
	public boolean set(JFrame window) {
		JFileChooser fc = null;
		boolean selected = false;
		// Loops only when building or showing the dialog throws; each retry builds a fresh
		// chooser.
		while (true) {
			try {
				fc = new JFileChooser();
				// Opens the dialog on the current file.
				fc.setSelectedFile(file);
				if (extension != null) {
					fc.addChoosableFileFilter(new DrasatiaTextFilenameFilter(
							typeName, extension));
				}
				String label = "Open " + typeName + " File";
				// Cancel, closing the dialog and a chooser error all count as not selected.
				selected = (fc.showDialog(window, label) == JFileChooser.APPROVE_OPTION);
			} catch (Exception e) {
				continue;
			}
			if (selected) {
				// The file is changed only on approval.
				file = fc.getSelectedFile().getAbsoluteFile();
			}
			return selected;
		}
	}
	
	String typeName;
	File file;
	String extension;
	
}
