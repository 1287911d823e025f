/*
 * Instance exception raised when a lookup by ID finds no object instance. Its message is built
 * from that ID.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.text.Messages;

public class ObjectInstanceIDUnknownException
    extends InstanceException
{
    public ObjectInstanceIDUnknownException()
    {
        super();
    }


    public ObjectInstanceIDUnknownException(String id)
    {
        super(Messages.makeInstancesFileMessage007(id));
    }
}
