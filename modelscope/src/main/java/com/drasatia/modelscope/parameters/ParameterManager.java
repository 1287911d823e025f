/*
 * Holds the program's live settings in one static table that falls back to `DefaultParameters` for
 * each key a parameter file does not supply, and exposes each setting through a static getter.
 * `readParameters` loads a file on top of whatever is already there. Getters read the table each
 * time they are called, so they see later loads; the directory separator is the exception, because
 * it is captured once when the class loads. Flags count as set only when the stored text equals
 * "true" ignoring case, and the XSL getters prefix the XSL directory.
 */
package com.drasatia.modelscope.parameters;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ParameterManager implements ParameterNames {

private ParameterManager () {} // Disallows instantiation

/**
 * Lookups for a missing key fall through to the defaults table; if that also lacks it,
 * `UsableProperties` returns "" rather than null.
 */
private static Properties parameters = new UsableProperties (DefaultParameters.getDefaultParameters ());
/**
 * Must stay below the `parameters` field, because static fields initialise in order. It is read
 * before any `readParameters` call, so a SEP entry in a parameter file never changes this value or
 * the paths built from it.
 */
private static String DIRECTORY_SEPARATOR = parameters.getProperty (SEP);

/**
 * The stream is closed by try-with-resources; an IOException from opening or reading goes to the
 * caller.
 */
public static void readParameters (String filename) throws IOException {
   // Loading adds to and overwrites earlier values rather than clearing them, so calling this
   // twice merges both files.
   try (FileInputStream in = new FileInputStream (filename)) {
      parameters.load (in);
      }
   }

public static String getDefaultParameterFilename () {
   return parameters.getProperty (PARAMETER_FILENAME);
   }

public static String getInstancesFilename () {
   // INSTANCES has no entry in the defaults, so without a file value the explicit "" is what comes
   // back.
   return parameters.getProperty (INSTANCES, "");
   }

public static String getModelFilename () {
   return parameters.getProperty (MODEL, "");
   }

public static String getStartURL () {
   return parameters.getProperty (START_URL);
   }

public static boolean getStartBrowser () {
   // "TRUE" or "True" give true; "yes", "1" or an empty value give false.
   return parameters.getProperty (START_BROWSER).equalsIgnoreCase ("true");
   }

public static String getDirectorySeparator () {
   return DIRECTORY_SEPARATOR;
   }

public static char getDirectorySeparatorChar () {
   // `File.separator` is never empty, so index 0 exists.
   return DIRECTORY_SEPARATOR.charAt (0);
   }

public static String getPortNumber () {
   return parameters.getProperty (PORT_NUMBER);
   }

public static String getHTTPRoot () {
   return parameters.getProperty (HTTP_ROOT);
   }

public static String getRulesFilePath () {
   // With HTTP_ROOT "/srv/web" and "/" as separator, the defaults give
   // "/srv/web/scripts/rules.js".
   return getHTTPRoot () + DIRECTORY_SEPARATOR +
          parameters.getProperty (SCRIPTS_DIR) + DIRECTORY_SEPARATOR +
          parameters.getProperty (RULES_FILENAME);
   }

private static String getXSLPath () {
   // Always joins with "/", whatever SEP is, and includes no HTTP root, so the default XSL
   // directory gives a relative path such as "xsl/event.xsl".
   return parameters.getProperty (XSL_DIR) + "/";
   }

public static String getBehavioursXSL () {
   return getXSLPath () + parameters.getProperty (BEHAVIOURS_XSL);
   }

public static String getConfirmXSL () {
   return getXSLPath () + parameters.getProperty (CONFIRM_XSL);
   }

public static String getEventXSL () {
   return getXSLPath () + parameters.getProperty (EVENT_XSL);
   }

public static String getEventsXSL () {
   return getXSLPath () + parameters.getProperty (EVENTS_XSL);
   }

public static String getInstanceXSL () {
   return getXSLPath () + parameters.getProperty (INSTANCE_XSL);
   }

public static String getInstancesXSL () {
   return getXSLPath () + parameters.getProperty (INSTANCES_XSL);
   }

public static String getInstancesOutOfStepXSL () {
   return getXSLPath () + parameters.getProperty (INSTANCES_OUT_OF_STEP_XSL);
   }

public static String getSubsetsXSL () {
   return getXSLPath () + parameters.getProperty (SUBSETS_XSL);
   }

public static String getEventConfirmXSL () {
   return getXSLPath () + parameters.getProperty (EVENT_CONFIRM_XSL);
   }

public static String getEventFailureXSL () {
   return getXSLPath () + parameters.getProperty (EVENT_FAILURE_XSL);
   }

public static String getEventSuccessXSL () {
   return getXSLPath () + parameters.getProperty (EVENT_SUCCESS_XSL);
   }

public static String getPostStateErrorXSL () {
   return getXSLPath () + parameters.getProperty (EVENT_POSTSTATE_ERRORS_XSL);
   }

public static String getErrorXSL () {
   return getXSLPath () + parameters.getProperty (ERROR_XSL);
   }

public static String getPolicyViolationXSL () {
   return getXSLPath () + parameters.getProperty (POLICY_VIOLATION_XSL);
   }

public static String getRequestedRollbackXSL () {
   return getXSLPath () + parameters.getProperty (REQUESTED_ROLLBACK_XSL);
   }

public static String getDateFormat () {
   return parameters.getProperty (DATE_FORMAT);
   }

public static String getDatatypesPrefix () {
   return parameters.getProperty (DATATYPES_PREFIX);
   }

public static String getDatatypesSuffix () {
   return parameters.getProperty (DATATYPES_SUFFIX);
   }

public static String getModelName () {
   // Reads the same MODEL key as `getModelFilename`, so both return the same string.
   return parameters.getProperty (MODEL, "");
   }

public static String getSpaceReplacement () {
   return parameters.getProperty (SPACE_REPLACEMENT_CHAR);
   }

public static String getBlankNameReplacement () {
   return parameters.getProperty (BLANK_NAME_REPLACEMENT);
   }

public static String getXMLTransformer () {
   return parameters.getProperty (XML_TRANSFORMER);
   }

public static boolean nocacheRequested () {
   return parameters.getProperty (REQUEST_NOCACHE).equalsIgnoreCase ("true");
   }

public static String getUserName () {
   return parameters.getProperty (USER_NAME);
   }

public static String getUserID () {
   return parameters.getProperty (USER_ID);
   }

public static boolean subscriptsMandatory () {
   return parameters.getProperty (SUBSCRIPTS_MANDATORY).equalsIgnoreCase ("true");
   }

public static boolean debugLevel (int level) {
   try {
      // With DEBUG "2", levels 1 and 2 give true and level 3 gives false.
      int debugLevel = Integer.parseInt (parameters.getProperty (DEBUG));
      return level <= debugLevel;
      }
   catch (Exception e) {
      // A DEBUG value that is not an integer, such as "high" or "", makes `parseInt` throw, and
      // every level then reports false.
      return false;
      }
   }

public static String getModelFilenameSuffix () { // Note: returned in lower case
   // A file value ".BBM" comes back as ".bbm".
   return parameters.getProperty (MODEL_FILENAME_SUFFIX).toLowerCase ();
   }

public static String getInstancesFilenameSuffix () { // Note: returned in lower case
   return parameters.getProperty (INSTANCES_FILENAME_SUFFIX).toLowerCase ();
   }

public static String getConfigName () {
   return parameters.getProperty (CONFIG_NAME);
   }

public static boolean generateSkeletonCallbacks () {
   return parameters.getProperty (GENERATE_SKELETON_CALLBACKS).equalsIgnoreCase ("true");
   }

public static boolean eventSubmitNestingEnforced () {
   return parameters.getProperty (EVENT_SUBMIT_NESTING_ENFORCED).equalsIgnoreCase ("true");
   }

public static boolean checkPostStatesOnQuiescence () {
   return parameters.getProperty (CHECK_POST_STATES_ON_QUIESCENCE).equalsIgnoreCase ("true");
   }

}
