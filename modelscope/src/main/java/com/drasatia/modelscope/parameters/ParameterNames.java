/*
 * Defines the key strings shared by the parameter file, the session file and the defaults table;
 * classes implement this interface to use the names without qualification. Most constants hold
 * their own name as text, but a few do not, and a parameter file must use the quoted text, not the
 * constant's name.
 */
package com.drasatia.modelscope.parameters;

public interface ParameterNames {
   String HTTP_ROOT = "HTTP_ROOT";
   String BEHAVIOURS_XSL = "BEHAVIOURS_XSL";
   String BLANK_NAME_REPLACEMENT = "BLANK_NAME_REPLACEMENT";
   String CHECK_POST_STATES_ON_QUIESCENCE = "CHECK_POST_STATES_ON_QUIESCENCE";
   String CONFIG_NAME = "CONFIG_NAME";
   String CONFIRM_XSL = "CONFIRM_XSL";
   String CSS_DIR = "CSS_DIR";
   String DATATYPES_PREFIX = "DATATYPES_PREFIX";
   String DATATYPES_SUFFIX = "DATATYPES_SUFFIX";
   String DATE_FORMAT = "DATE_FORMAT";
   String DEBUG = "DEBUG";
   String ERROR_XSL = "ERROR_XSL";
   String EVENT_CONFIRM_XSL = "EVENT_CONFIRM_XSL";
   String EVENT_FAILURE_XSL = "EVENT_FAILURE_XSL";
   String EVENT_POSTSTATE_ERRORS_XSL = "EVENT_POSTSTATE_ERRORS_XSL";
   String EVENT_SUBMIT_NESTING_ENFORCED = "EVENT_SUBMIT_NESTING_ENFORCED";
   String EVENT_SUCCESS_XSL = "EVENT_SUCCESS_XSL";
   String EVENT_XSL = "EVENT_XSL";
   String EVENTS_XSL = "EVENTS_XSL";
   String GENERATE_SKELETON_CALLBACKS = "GENERATE_SKELETON_CALLBACKS";
   String INSTANCE_XSL = "INSTANCE_XSL";
   /**
    * The key in the file is INSTANCES_FILENAME_EXTENSION, not the constant's name.
    */
   String INSTANCES_FILENAME_SUFFIX = "INSTANCES_FILENAME_EXTENSION";
   String INSTANCES = "INSTANCES";
   String INSTANCES_OUT_OF_STEP_XSL = "INSTANCES_OUT_OF_STEP_XSL";
   String INSTANCES_XSL = "INSTANCES_XSL";
   /**
    * Used only by `SessionParameters`, so it is stored in the session file rather than the
    * parameter file.
    */
   String LAST_MODEL_FILENAME = "LAST_MODEL_FILENAME";
   String MODEL = "MODEL";
   /**
    * The key in the file is MODEL_FILENAME_EXTENSION.
    */
   String MODEL_FILENAME_SUFFIX = "MODEL_FILENAME_EXTENSION";
   String PARAMETER_FILENAME = "PARAMETER_FILENAME";
   String PORT_NUMBER = "PORT_NUMBER";
   String POLICY_VIOLATION_XSL = "POLICY_VIOLATION_XSL";
   String REQUESTED_ROLLBACK_XSL = "REQUESTED_ROLLBACK_XSL";
   String REQUEST_NOCACHE = "REQUEST_NOCACHE";
   String RULES_FILENAME = "RULES_FILENAME";
   String SCRIPTS_DIR = "SCRIPTS_DIR";
   String SEP = "SEP";
   String SPACE_REPLACEMENT_CHAR = "SPACE_REPLACEMENT_CHAR";
   String START_BROWSER = "START_BROWSER";
   String START_URL = "START_URL";
   String SUBSCRIPTS_MANDATORY = "SUBSCRIPTS_MANDATORY";
   String SUBSETS_XSL = "SUBSETS_XSL";
   /**
    * The key in the file is just ID.
    */
   String USER_ID = "ID";
   /**
    * The key in the file is USER.
    */
   String USER_NAME = "USER";
   /**
    * Both window keys, like LAST_MODEL_FILENAME, belong to the session table and have no entry in
    * `DefaultParameters`.
    */
   String WINDOW_HEIGHT = "WINDOW_HEIGHT";
   String WINDOW_WIDTH = "WINDOW_WIDTH";
   String XML_TRANSFORMER = "XML_TRANSFORMER";
   String XSL_DIR = "XSL_DIR";

   }
