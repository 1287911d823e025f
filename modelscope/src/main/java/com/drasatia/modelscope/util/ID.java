/*
 * Contract for an ID scheme: initialize it with a model name and an ID, then use it to validate
 * models and to supply a banner.
 */
package com.drasatia.modelscope.util;

public interface ID {

	public static final int UNMATCHED = 0;

	public int getVersionNumber();
	public void initialize (String modelName, String modelID) throws IDValidationFailureException;
	public boolean validateModel();
	public String getBanner();
}
