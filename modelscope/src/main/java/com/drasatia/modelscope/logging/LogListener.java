package com.drasatia.modelscope.logging;

/**
 * <CODE>LogListener</CODE> is the interface for printing text to a message list.
 */
public interface LogListener
{
    /**
     * Accepts a string to be added as a text line to the text list.
     *
     * @param message message line to be added.
     */
    public void println( String message );

    /**
     * Clears the list.
     */
    public void clear();
}
