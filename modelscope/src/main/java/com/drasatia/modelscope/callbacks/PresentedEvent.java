/*
 * Declares read-only typed access to an event's value attributes by name, with Currency returned
 * as an int, like Integer.
 */
package com.drasatia.modelscope.callbacks;

import java.util.Date;

public interface PresentedEvent {
    
    public String getString(String attributeName);

    public Date getDate(String attributeName);

    public int getInteger(String attributeName);

    public int getCurrency(String attributeName);

    public boolean getBoolean(String attributeName);
    
}
