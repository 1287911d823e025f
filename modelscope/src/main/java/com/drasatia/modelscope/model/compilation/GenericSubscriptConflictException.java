/*
 * Metadata exception whose message names a generic and an event, optionally with two subscripts.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.MetadataException;
import com.drasatia.modelscope.text.Messages;

public class GenericSubscriptConflictException extends MetadataException
{
	public GenericSubscriptConflictException()
	{
		super();
	}
	
	public GenericSubscriptConflictException(String genericName, String eventName)
	{
		// Message variant without the subscripts.
		super(Messages.makeTextMetadataMessage016(genericName, eventName));
	}

	public GenericSubscriptConflictException(String genericName, String eventName, String subscript1, String subscript2)
	{
		// Message variant that includes the two subscripts.
		super(Messages.makeTextMetadataMessage016(genericName, eventName, subscript1, subscript2));
	}
}
