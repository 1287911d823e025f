package com.drasatia.modelscope.metadata;

import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.StringReplacer;

/**
 * Provides utilities that enforce consistent naming standards.
 */
public class NamingStandards implements Constants
{
    private NamingStandards()
    {
    }

    /**
     * Read once at class initialization, so later parameter changes have no effect. Keep these
     * three fields in this order; static initializers run top to bottom.
     */
    private static String REP_PARAM = ParameterManager.getSpaceReplacement().trim();
    /**
     * Only the first character is kept, e.g. " __ " trims to "__" and gives "_"; a blank parameter
     * gives an empty replacement.
     */
    private static String REPLACEMENT = REP_PARAM.equals( "" ) ? REP_PARAM : REP_PARAM.substring( 0, 1 );
    private static StringReplacer REPLACER = new StringReplacer( " ", REPLACEMENT );

    /**
     * Transforms a string into a Java-compliant identifier.
     *
     * @param word string to be transformed
     */
    public static String makeJavaName( String word )
    {
        // The result is not validated here; validateName performs that check.
        return REPLACER.replace( word );
    }

    /**
     * Transforms a pair of strings into a Java-compliant fully qualified class name.
     *
     * @param packageName string to be used as the package name
     * @param className string to be used as the class name
     */
    public static String makeJavaName( String packageName, String className )
    {
        return makeJavaName( packageName ) + "." + makeJavaName( className );
    }

    private static boolean isValidFirstCharacter( char ch )
    {
        return Character.isLetter( ch );
    }

    private static boolean isValidMidCharacter( char ch )
    {
        return ( ch == ' ' ) || ( ch == '_' ) || Character.isLetterOrDigit( ch );
    }

    private static boolean isValidLastCharacter( char ch )
    {
        return Character.isLetterOrDigit( ch );
    }

    /**
     * Validates the name for Java compatibility.
     *
     * @param name the name to be validated
     * @return position of the first invalid character, or -1 when the name is valid
     */
    public static int validateName( String name )
    {
        // Returns 0 for null or empty. E.g. "a b" gives -1, "1a" gives 0, "a-b" gives 1, "ab_"
        // gives 2; a one-character name is checked only as a first character.
        if ( name == null || name.length() == 0 ) return 0;
        if ( !isValidFirstCharacter( name.charAt( 0 ) ) ) return 0;
        if ( name.length() > 1 ) {
            int lastPos = name.length() - 1;
            for ( int i = 1; i < lastPos; ++i ) {
                if ( !isValidMidCharacter( name.charAt( i ) ) ) {
                    return i;
                }
            }
            if ( !isValidLastCharacter( name.charAt( lastPos ) ) ) {
                return lastPos;
            }
        }
        return -1;
    }

    /**
     * Transforms an event name into the transition method name.
     *
     * @param word string to be transformed
     */
    public static String makeTransitionMethodName( String word )
    {
        return "process" + makeJavaName( word );
    }

    /**
     * Transforms an attribute name into the get* attribute method name of the model code component.
     *
     * @param word string to be transformed
     */
    public static String makeGetMethodName( String word )
    {
        return "get" + makeJavaName( word );
    }

    /**
     * Transforms an attribute name into the set* attribute method name of the model code component.
     *
     * @param word string to be transformed
     */
    public static String makeSetMethodName( String word )
    {
        return "set" + makeJavaName( word );
    }

    /**
     * Generates a get method name for the state accessor.
     */
    public static String makeGetStateMethodName()
    {
        return "getState";
    }

    /**
     * Tests whether a declared state name is not blank and does not start with '@'.
     */
    public static boolean isValidDeclaredStateName( String name )
    {
        // A null name throws NullPointerException; names made only of whitespace are rejected.
        return name.trim().length() != 0 && !name.startsWith( "@" );
    }

    /**
     * Generates a blocking behaviour name that is used internally and should not collide with names of any other objects
     * in the model.
     *
     * @param behaviourTypeName the model behaviour type name whose instance will be behaving as an actor
     * @return the name of the internal behaviour
     */
    public static String makeBlockingBehaviourName( String behaviourTypeName )
    {
        // '$' cannot start a name that passes validateName, which keeps this from colliding with
        // such names.
        return "$" + behaviourTypeName;
    }

    /**
     * Recognizes an indication of the use of a callback.
     *
     * @param name string that may be an indication of a callback being defined
     * @return true when the name contains a callback indication
     */
    public static boolean indicatesCallback( String name )
    {
        if ( name == null || name.length() == 0 ) return false;
        char first = name.charAt( 0 );
        // Only the first character counts: "/x" and "!x" indicate a callback, "x/" does not.
        return first == '/' || first == '!';
    }
}
