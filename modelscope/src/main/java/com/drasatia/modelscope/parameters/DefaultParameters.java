/*
 * Builds one shared table of fallback settings once, when the class loads, and
 * `getDefaultParameters` hands out that same table rather than a copy. Every value is stored as a
 * string, including port numbers, debug levels and true/false flags, and readers parse them later.
 * `ParameterManager` uses this table as the defaults of its own table, so any key that a loaded
 * parameter file leaves out resolves to the value set here.
 */
package com.drasatia.modelscope.parameters;

import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.text.Constants;

import java.io.File;
import java.util.Properties;

/**
 * Default parameter values, used wherever the parameter file does not supply them.
 */
public class DefaultParameters implements ParameterNames, Constants {
   
private DefaultParameters () {} // Disallows instantiation

/**
 * A `UsableProperties`, so looking up a key that was never set gives an empty string instead of
 * null, and found values come back trimmed.
 */
private static Properties defaults = new UsableProperties();
/**
 * `new File("")` resolved to an absolute path gives the process's current working directory at
 * class-load time.
 */
private static final String LOCAL_DIR = new File("").getAbsolutePath();

static {
   // Taken from the host platform, so joined paths use "\" on Windows and "/" elsewhere.
   defaults.setProperty (SEP, File.separator);
   // Computed by `FileManager` while this static block runs, so it reflects that class's state at
   // first use of `DefaultParameters`.
   defaults.setProperty (HTTP_ROOT, FileManager.getDefaultDirectory ());
   defaults.setProperty (PORT_NUMBER, "6543");
   defaults.setProperty (XSL_DIR, "xsl");
   defaults.setProperty (CSS_DIR, "stylesheets");
   defaults.setProperty (SCRIPTS_DIR, "scripts");
   defaults.setProperty (RULES_FILENAME, "rules.js");
   // Both user fields default to empty, and that is also what a lookup of an unset key would
   // return.
   defaults.setProperty (USER_NAME, "");
   defaults.setProperty (USER_ID, "");
   defaults.setProperty (BEHAVIOURS_XSL, "behaviours.xsl");
   defaults.setProperty (CONFIRM_XSL, "confirm.xsl");
   defaults.setProperty (ERROR_XSL, "error.xsl");
   defaults.setProperty (EVENTS_XSL, "events.xsl");
   defaults.setProperty (EVENT_CONFIRM_XSL, "eventConfirm.xsl");
   defaults.setProperty (EVENT_FAILURE_XSL, "eventFailure.xsl");
   defaults.setProperty (EVENT_POSTSTATE_ERRORS_XSL, "poststate_errors.xsl");
   defaults.setProperty (EVENT_SUCCESS_XSL, "eventSuccess.xsl");
   defaults.setProperty (EVENT_XSL, "event.xsl");
   defaults.setProperty (INSTANCES_XSL, "instances.xsl");
   defaults.setProperty (INSTANCE_XSL, "instance.xsl");
   defaults.setProperty (INSTANCES_OUT_OF_STEP_XSL, "instances_out_of_step.xsl");
   defaults.setProperty (POLICY_VIOLATION_XSL, "policy_violation.xsl");
   defaults.setProperty (REQUESTED_ROLLBACK_XSL, "requested_rollback.xsl");
   defaults.setProperty (SUBSETS_XSL, "subsets.xsl");
   // A date pattern in `SimpleDateFormat` letters: day without padding, abbreviated month,
   // four-digit year.
   defaults.setProperty (DATE_FORMAT, "d MMM yyyy");
   defaults.setProperty (DATATYPES_PREFIX, "com.drasatia.modelscope.datatypes.");
   defaults.setProperty (DATATYPES_SUFFIX, "Type");
   defaults.setProperty (PARAMETER_FILENAME, "params.txt");
   defaults.setProperty (START_URL, "modelscope.html");
   defaults.setProperty (START_BROWSER, "true");
   // Empty by default, so callers get "" unless the parameter file supplies a replacement.
   defaults.setProperty (SPACE_REPLACEMENT_CHAR, "");
   defaults.setProperty (BLANK_NAME_REPLACEMENT, "<blank>");
   defaults.setProperty (XML_TRANSFORMER, "com.drasatia.modelscope.transformer.SimpleXMLTransformer");
   defaults.setProperty (REQUEST_NOCACHE, "true");
   defaults.setProperty (SUBSCRIPTS_MANDATORY, "false");
   // With "0", `ParameterManager.debugLevel(n)` is true only for n of 0 or below.
   defaults.setProperty (DEBUG, "0");
   defaults.setProperty (MODEL_FILENAME_SUFFIX, ".bbm");
   defaults.setProperty (INSTANCES_FILENAME_SUFFIX, ".txt");
   defaults.setProperty (CONFIG_NAME, "Default");
   defaults.setProperty (GENERATE_SKELETON_CALLBACKS, "false");
   defaults.setProperty (EVENT_SUBMIT_NESTING_ENFORCED, "true");
   defaults.setProperty (CHECK_POST_STATES_ON_QUIESCENCE, "false");
   }

public static Properties getDefaultParameters () {
   return defaults;
   }

}
