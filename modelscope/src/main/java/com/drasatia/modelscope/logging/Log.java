package com.drasatia.modelscope.logging;

import com.drasatia.modelscope.text.Constants;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * The <CODE>Log</CODE> class maintains a log of messages and prints them to all message listeners.
 */
public class Log implements Constants
{
    private ArrayList listeners = new ArrayList();
    /**
     * Entries are joined by "\n" only between them, so no newline is added before the first entry
     * or after the last.
     */
    private StringBuffer contents = new StringBuffer();

    /**
     * Prints a line of text.
     *
     * @param s line of text
     */
    public void println( String s )
    {
        if ( contents.length() > 0 ) {
            contents.append( "\n" );
        }
        contents.append( s );
        for ( int i = 0; i < listeners.size(); ++i )
            getListener( i ).println( s );
    }

    /**
     * Prints an exception stack trace.
     *
     * @param t exception whose stack is to be printed
     */
    public void printStackTrace( Throwable t )
    {
        CharArrayWriter c = new CharArrayWriter();
        t.printStackTrace( new PrintWriter( c ) );
        // The whole trace becomes one multi-line entry, delivered to listeners in a single println
        // call.
        println( c.toString() );
    }

    /**
     * Clears the log.
     */
    public void clear()
    {
        contents = new StringBuffer();
        for ( int i = 0; i < listeners.size(); ++i )
            getListener( i ).clear();
    }

    /**
     * Places the contents of the log into the clipboard.
     */
    public void copyToClipboard()
    {
        // A null owner means no notification when the clipboard contents are replaced.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents( new StringSelection( contents.toString() ),
            null );
    }

    /**
     * Adds a new listener that displays text.
     */
    public void addLogListener( LogListener listener )
    {
        listeners.add( listener );
        if ( contents.length() > 0 ) {
            // A late listener first receives all earlier entries as one combined println call.
            listener.println( contents.toString() );
        }
    }

    private LogListener getListener( int i )
    {
        return (LogListener)listeners.get( i );
    }
}
