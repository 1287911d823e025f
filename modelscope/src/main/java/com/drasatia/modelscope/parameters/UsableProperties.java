package com.drasatia.modelscope.parameters;

import com.drasatia.modelscope.text.Constants;

import java.util.Properties;

/**
 * Provides properties explicitly as strings.
 * The Java (Sun) implementation returns null for non-existent properties.
 * This class substitutes an empty string instead.
 */
public class UsableProperties extends Properties implements Constants {
   
public UsableProperties () {
   }

public UsableProperties (Properties defaults) {
   super (defaults);
   }

public String getProperty (String propertyName) {
   String result = super.getProperty (propertyName);
   // Values are trimmed, so trailing spaces in a property file are never seen by callers.
   return (result == null) ? "" : result.trim();
   }

   // The implementation in Properties does NOT trim the result!

public String getProperty (String propertyName, String defaultValue) {
   // Trims the stored value or the given default alike; passing a null default for a missing key
   // throws NullPointerException.
   String result = super.getProperty (propertyName);
   return ((result == null) ? defaultValue : result).trim();
   }

}
