/*
 * Keeps the window size and the last model filename in a static table that is read from, and
 * written back to, a session file. `readParameters` records the filename that `saveParameters`
 * later writes to, so it must run first. The window getters fall back to the built-in sizes
 * whenever the stored text is not an integer.
 */
package com.drasatia.modelscope.parameters;

import com.drasatia.modelscope.files.FileManager;
import com.drasatia.modelscope.text.Constants;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Parameters remembered from one session to the next, such as the window size
 * and the last model file opened.
 */
public class SessionParameters implements ParameterNames, Constants {
   
   /**
    * Set only by `readParameters`.
    */
   private static String sessionFilename;
   
private SessionParameters () {} // Disallows instantiation

/**
 * Has no defaults table behind it, so an unset LAST_MODEL_FILENAME reads as "".
 */
private static Properties sessionParameters = new UsableProperties ();

static {
   // Seeds the sizes so the getters have values even if `readParameters` is never called.
   sessionParameters.setProperty (WINDOW_WIDTH, String.valueOf(DEFAULT_WINDOW_WIDTH));
   sessionParameters.setProperty (WINDOW_HEIGHT, String.valueOf(DEFAULT_WINDOW_HEIGHT));
   }

public static void readParameters () throws IOException {
   sessionFilename = FileManager.getSessionFilename();
   // Resets all three values before loading, so keys absent from the file do not keep values from
   // an earlier read or from setters.
   setLastWindowWidth(DEFAULT_WINDOW_WIDTH);
   setLastWindowHeight(DEFAULT_WINDOW_HEIGHT);
   setLastModelFilename("");
   // If the file is missing, this throws after the reset, leaving the defaults in place.
   try (FileInputStream in = new FileInputStream(sessionFilename)) {
      sessionParameters.load(in);
      }
   };
   
public static void setLastWindowWidth (int width) {
   sessionParameters.setProperty (WINDOW_WIDTH, String.valueOf (width));
   }

public static int getLastWindowWidth() {
   try {
      // A value such as "wide" or "" makes `parseInt` throw and yields the default width.
      return Integer.parseInt (sessionParameters.getProperty (WINDOW_WIDTH));
      }
   catch (Exception e) {
      return DEFAULT_WINDOW_WIDTH;
      }
   }

public static void setLastWindowHeight (int height) {
   sessionParameters.setProperty (WINDOW_HEIGHT, String.valueOf (height));
   }

public static int getLastWindowHeight () {
   try {
      return Integer.parseInt(sessionParameters.getProperty (WINDOW_HEIGHT));
      }
   catch (Exception e) {
      return DEFAULT_WINDOW_HEIGHT;
      }
   }

public static void setLastModelFilename (String name) {
   sessionParameters.setProperty (LAST_MODEL_FILENAME, name);
   }

public static String getLastModelFilename () {
   return sessionParameters.getProperty (LAST_MODEL_FILENAME);
   }

public static void saveParameters () {
   String header = "Drasatia ModelScope session parameters";
   // Any error opening or writing the file is caught and ignored, so the caller gets no sign that
   // the save failed.
   try (FileOutputStream out = new FileOutputStream (sessionFilename)) {
      sessionParameters.store(out, header);
      }
   catch (Exception e) {
      }
   }

}
