package com.drasatia.modelscope.text;

import java.awt.Font;

/**
 * Shared constants. Classes implement this interface to use the names without a prefix.
 */
public interface Constants {

	/*
	 * Miscellaneous constants.
	 */

	// The corporate name.

	public static final String COMPANY_NAME = "Acme";
	public static final String FULL_COMPANY_NAME = "Acme Ltd.";

	// The product name, in several forms. The "product alert" puts product
	// and version on separate lines for use in dialogue boxes.

	public static final String SHORT_PRODUCT_NAME = "ModelScope";
	public static final String ONE_WORD_PRODUCT_NAME = "modelscope";
	public static final String PRODUCT_NAME = COMPANY_NAME + " " + SHORT_PRODUCT_NAME;
	public static final String COPYRIGHT = "Copyright \u00a9 2003 - 2004 Acme Ltd.";
	public static final String VERSION = "2.0.10";
	public static final String PRODUCT_ALERT = SHORT_PRODUCT_NAME + " Version " + VERSION + "\n" + COPYRIGHT;
	public static final String ABOUT_TITLE = "About " + PRODUCT_NAME;

	/*
	 * Constants that define aspects of the HTTP interface to the server.
	 */

	// The prefix that describes a ModelScope request.

	public static final String HTTP_PREFIX = "/" + ONE_WORD_PRODUCT_NAME + "?";

	// The HTTP headers for responses. One suppresses caching in the browser.

	public static final String HTTP_RESPONSE_OK_HEADER = "HTTP/1.1 200 OK\n";
	public static final String HTTP_REQUEST_NOCACHE = "Expires: 0\nCache-Control: no-cache\nPragma: no-cache\n";

	public static final String DEFAULT_HTTP_ENCODING = "UTF-8";

	// The MIME type for an XML response.

	public static final String XML_MIME_TYPE = "text/xml";

	/*
	 * Constants that define XML header elements.
	 */

	// The standard XML headers.

	public static final String XML_VERSION = "<?xml version=\"1.0\"?>";
	/**
	 * The stylesheet path is written between XSL_PREFIX and XSL_SUFFIX.
	 */
	public static final String XSL_PREFIX = "<?xml-stylesheet href=\"";
	public static final String XSL_SUFFIX = "\" type=\"text/xsl\" ?>";

	/*
	 * Constants that define XML characters hidings.
	 */

	// The XML character hiding characters.

	public static final char AMP = '&';
	public static final char LT = '<';
	public static final char GT = '>';
	public static final char APOS = '\'';
	public static final char QUOT = '"';
	/**
	 * Escapes for the XML special characters. Ampersand must be replaced before the others, or the
	 * "&" each escape adds would be escaped again.
	 */
	public static final String QUOTED_AMP = AMP + "amp;";
	public static final String QUOTED_LT = AMP + "lt;";
	public static final String QUOTED_GT = AMP + "gt;";
	public static final String QUOTED_APOS = AMP + "apos;";
	public static final String QUOTED_QUOT = AMP + "quot;";

	/*
	 * Constants that define aspects of the ModelScope domain.
	 */

	// The ID used to represent a null reference to an object over the network.

	public static final String NULL_REFERENCE_ID = "null";

	// The name of the five built-in data types.

	public static final String BOOLEAN = "Boolean";
	public static final String CURRENCY = "Currency";
	public static final String DATE = "Date";
	public static final String INTEGER = "Integer";
	public static final String STRING = "String";

	// Predefined state names, which all begin with the prefix below.

	public static final String PREDEFINED_STATE_NAME_PREFIX = "@";
	public static final String ANY_STATE_NAME = PREDEFINED_STATE_NAME_PREFIX + "any";
	public static final String UNDEFINED_STATE_NAME = PREDEFINED_STATE_NAME_PREFIX + "undefined";
	public static final String NEW_STATE_NAME = PREDEFINED_STATE_NAME_PREFIX + "new";
	public static final String OLD_STATE_NAME = PREDEFINED_STATE_NAME_PREFIX + "old";
	public static final String BLOCKED_STATE_NAME = PREDEFINED_STATE_NAME_PREFIX + "blocked";
	public static final String BLOCKING_BEHAVIOUR_PREFIX = "$";

	// We use a predefined business rule with this name and rule.

	public static final String NON_EMPTY_STRING_RULE = "'!value.match(/^\\\\s*$/)'";

	// We use some magic prefixes when constructing method names from the names
	// of attributes, states, etc.

	public static final String GET_METHOD_PREFIX = "get";
	public static final String SET_METHOD_PREFIX = "set";
	public static final String TRANSITION_METHOD_PREFIX = "process";
	public static final String EVENT_METHOD_PREFIX = "handleEvent";
	public static final String STATE_CALLBACK_METHOD_NAME = "getState";

	/*
	 * Constants relating to the ModelScope GUI.
	 */

	// The title of the main window.

	public static final String MAIN_WINDOW_TITLE = PRODUCT_NAME;

	// The default size of the main window, in pixels.

	public static final int DEFAULT_WINDOW_WIDTH = 750;
	public static final int DEFAULT_WINDOW_HEIGHT = 300;

	// The states of the server shown on the main window.

	public static final String OK = "OK";
	public static final String INTERNAL = "INTERNAL";

	// The font to be used for the text sections of the main window.

	public final static Font DISPLAY_FONT = new Font("Monospaced", Font.PLAIN, 12);
	public final static Font PRINTER_FONT = new Font("Monospaced", Font.PLAIN, 10);

	// The items in the menu bar.

	public final static String FILE_MENU_NAME = "File";
	public final static String FILE_MENU_SHUTDOWN_OPTION = "Exit";

	public final static String MODEL_MENU_NAME = "Model";
	public final static String MODEL_MENU_RELOAD_OPTION = "Reload Model";
	public final static String MODEL_MENU_LOAD_OPTION = "Load Model...";

	public final static String INSTANCES_MENU_NAME = "Instances";
	public final static String INSTANCES_MENU_CLEAR_OPTION = "Clear Instances";
	public final static String INSTANCES_MENU_LOAD_OPTION = "Load Instances...";
	public final static String INSTANCES_MENU_RELOAD_OPTION = "Reload Instances";

	public final static String OUTPUT_MENU_NAME = "Output";
	public final static String OUTPUT_MENU_COPY_MESSAGES_OPTION = "Copy Messages";
	public final static String OUTPUT_MENU_CLEAR_MESSAGES_OPTION = "Clear Messages";
	public final static String OUTPUT_MENU_COPY_EVENT_LOG_OPTION = "Copy Event Log";
	public final static String OUTPUT_MENU_CLEAR_EVENT_LOG_OPTION = "Clear Event Log";

	public final static String HELP_MENU_NAME = "Help";
	public final static String HELP_MENU_GETTING_STARTED_OPTION = "Getting Started";
	public final static String HELP_MENU_MODELLERS_GUIDE_OPTION = "Modellers' Guide";
	public final static String HELP_MENU_ABOUT_OPTION = ABOUT_TITLE + "...";

	/*
	 * Constants used by the ModelScope language compiler.
	 */

	// The name of the original default subset.

	public static final String ORIGINAL_DEFAULT_SUBSET_NAME = "All";

	// The comment character.

	public final static char COMMENT_CHARACTER = '#';

	// The characters that delimit hidden text.

	public final static char BEGIN_HIDING = '(';
	public final static char END_HIDING = ')';

	// The characters that delimit an array subscript.

	public final static char BEGIN_SUBSCRIPT = '[';
	public final static char END_SUBSCRIPT = ']';

	// The type indicator: ':'.

	public final static char TYPE_INDICATOR = ':';

	// The trigger separator: ':'.

	public final static char TRIGGER_SEPARATOR = ':';

	// The callback separators: '!' indicates an old-style callback and '/'
	// indicates a UML callback.

	public final static char OLD_CALLBACK_INDICATOR = '!';
	public final static char UML_CALLBACK_INDICATOR = '/';

	// The product and arrow characters.

	public final static char PRODUCT = '*';
	/**
	 * PRODUCT and ARROW are written as the pair "*=" elsewhere in the model language.
	 */
	public final static char ARROW = '=';

	// The separator used for lists of entities.

	public final static String LIST_SEPARATOR = ",";

	// The type given to otherwise undefined data values.

	public static final String DEFAULT_TYPE_NAME = STRING;

	// Keywords.

	public static final String ACTOR_KEYWORD = "ACTOR";
	public static final String ATTRIBUTES_KEYWORD = "ATTRIBUTES";
	public static final String BEHAVIOUR_KEYWORD = "BEHAVIOUR";
	public static final String BEHAVIOURS_KEYWORD = "BEHAVIOURS";
	public static final String EVENT_KEYWORD = "EVENT";
	public static final String EVENTS_KEYWORD = "EVENTS";
	public static final String GENERIC_KEYWORD = "GENERIC";
	public static final String INCLUDES_KEYWORD = "INCLUDES";
	public static final String INSTANCE_KEYWORD = "INSTANCE";
	public static final String MATCHES_KEYWORD = "MATCHES";
	public static final String MODEL_KEYWORD = "MODEL";
	public static final String NAME_KEYWORD = "NAME";
	public static final String OBJECT_KEYWORD = "OBJECT";
	public static final String STATES_KEYWORD = "STATES";
	public static final String SUBSET_KEYWORD = "SUBSET";
	public static final String TRANSITIONS_KEYWORD = "TRANSITIONS";
	public static final String TYPE_KEYWORD = "TYPE";
	public static final String ESSENTIAL_KEYWORD = "ESSENTIAL";
	public static final String ALLOWED_KEYWORD = "ALLOWED";
	public static final String DESIRED_KEYWORD = "DESIRED";
	public static final String INTERNAL_KEYWORD = "INTERNAL";
	public static final String EXTERNAL_KEYWORD = "EXTERNAL";

	// Prefixes used in printing.

	public static final String OBJECT_PREFIX = "";
	public static final String BEHAVIOUR_PREFIX = "\t";
	public static final String ATTRIBUTE_PREFIX = "\t\t";
	public static final char SEPARATOR1 = ':';
	public static final char SEPARATOR2 = '=';
	/**
	 * Debug levels rise in verbosity, so a level can be compared against another.
	 */
	public static final int NO_DEBUG = 0;
	public static final int TERSE_DEBUG = 1;
	public static final int VERBOSE_DEBUG = 2;

	/*
	 * Miscellaneous strings that we use.
	 */

	public final static String EMPTY_STRING = "";
	public final static String NEWLINE = "\n";
	public final static String SPACE = " ";
	/**
	 * Space and tab by code point, 0x20 and 0x09.
	 */
	public final static char SPACE_CHARACTER = 0x20;
	public final static char TAB_CHARACTER = 0x09;

	/*
	 * Constants that are used in various dialogue boxes.
	 */

	// Titles and messages used when shutting down the server.

	public static final String CLOSEDOWN_TITLE = PRODUCT_NAME + " closing down";
	public static final String REFRESH_INSTANCES_MESSAGE = "Please refresh the browser Instances panel.";
	public static final String REFRESH_INSTANCES_TITLE = "Instances changed at server";

	// Titles and messages used when reloading a model from file.

	public static final String RELOAD_MODEL_MESSAGE = "Please edit the model file and reload it.";
	public static final String RELOAD_MODEL_TITLE = "Errors found in model file";

	/*
	 * Constants used in preference storage.
	 */

	public static final String SESSION_FILENAME = "session.txt";
	public static final String CONFIG_FILENAME = "config.txt";

	/*
	 * Miscellaneous file names used by ModelScope.
	 */

	public static final String GETTING_STARTED_PDF = "GettingStarted.pdf";
	public static final String MODELLERS_GUIDE_PDF = "ModellersGuide.pdf";

	/**
	 * System property read to check whether the host is Windows; WINDOWS is the lower-case text to
	 * look for in it.
	 */
	public static final String OS_NAME_PROPERTY = "os.name";
	public static final String WINDOWS = "windows";

	/*
	 * Constants used by the SplashWindow class.
	 */

	public static final String SPLASH_IMAGE_NAME = "mssplash.jpg";
	/**
	 * Splash size in pixels and display time in milliseconds; the size should match the image
	 * file.
	 */
	public static final int SPLASH_IMAGE_WIDTH = 399;
	public static final int SPLASH_IMAGE_HEIGHT = 312;
	public static final int SPLASH_IMAGE_DELAY = 2500;

}
