/*
 * Maps a data type name to a class by adding a package prefix and class suffix, both read from
 * ParameterManager once, at class load. It can test whether that class exists, create an object
 * through its no-argument constructor, or create one and parse text into it.
 */
package com.drasatia.modelscope.datatypes;

import com.drasatia.modelscope.parameters.ParameterManager;

public class ValueTypeFactory {

    //---------------------------------------------------------------------------
    // MEMBERS

    private static final String DATATYPES_PREFIX =
        ParameterManager.getDatatypesPrefix();

    private static final String DATATYPES_SUFFIX =
        ParameterManager.getDatatypesSuffix();

    //---------------------------------------------------------------------------
    // FACTORY

    private static Class getValueType (String typeName) {
        try {
            // With prefix P and suffix S, the name Integer loads the class named P + "Integer" +
            // S. A missing class gives null instead of an exception.
            return Class.forName (DATATYPES_PREFIX + typeName + DATATYPES_SUFFIX);
        }
        catch (ClassNotFoundException cnfe) {
            return null;
        }
    }

    //---------------------------------------------------------------------------
    // VALIDATION

    public static boolean isValueType (String typeName) {
        // Only checks that the class loads, not that it implements ValueType; newInstance enforces
        // that through its cast.
        return (getValueType (typeName) != null);
    }

    //---------------------------------------------------------------------------
    // INSTANCE CREATION

    public static ValueType newInstance (String typeName) throws UnknownValueTypeException {
        try {
            Class type = getValueType (typeName);
            if (type == null) throw new UnknownValueTypeException (typeName);
            // Every failure here, including the explicit throw above, a missing public no-argument
            // constructor or a class that is not a ValueType, is replaced by
            // UnknownValueTypeException in the catch below.
            return (ValueType) type.newInstance();
        }
        catch (Exception e) {
            throw new UnknownValueTypeException (typeName);
        }
    }

    //---------------------------------------------------------------------------
    // INSTANCE PARSING

    public static ValueType parseFrom (String typeName, String source) throws ParseFormatException, UnknownValueTypeException {
        try {
            ValueType instance = newInstance(typeName);
            instance.parseFrom (source);
            return instance;
        }
        catch (ParseFormatException pfe) {
            // Parse errors pass through unchanged, so callers can tell bad text from an unknown
            // type name; any other failure becomes UnknownValueTypeException.
            throw pfe;
        }
        catch (Exception e) {
            throw new UnknownValueTypeException (typeName);
        }
    }
}
