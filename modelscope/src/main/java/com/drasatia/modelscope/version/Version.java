package com.drasatia.modelscope.version;

/**
 * VersionWriter regenerates this, moving CURRENT_VERSION into PREVIOUS_VERSION.
 */
public interface Version {
	/**
	* <p>The previous version.</p>
	*/
	public static final String PREVIOUS_VERSION = "2.0.8";
	/**
	* <p>The current version.</p>
	*/
	public static final String CURRENT_VERSION = "2.0.10";
}
