/*
 * Exception type for errors found while loading metadata text; any message passes unchanged to the
 * load-time exception base.
 */
package com.drasatia.modelscope.metadata.textfile;

import com.drasatia.modelscope.exceptions.ModelScopeLoadtimeException;

public class MetadataTextfileException extends ModelScopeLoadtimeException 	{
	
	public MetadataTextfileException()										{ super(); }
	
	public MetadataTextfileException(String msg)							{ super(msg); }
	
}
