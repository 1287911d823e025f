/*
 * Escapes text for use in XML through one static helper.
 */
package com.drasatia.modelscope.xml;

import com.drasatia.modelscope.text.Constants;

public class XMLUtilities {

    private XMLUtilities() {
    }

    /**
     * Replaces the XML special characters by their entities, ampersand first.
     */
    public static String XMLEncode(String s) {
        // The ampersand goes first so that the ampersand of each entity added for the other four
        // characters is not escaped a second time; a null string throws.
        return s.replace(String.valueOf(Constants.AMP), Constants.QUOTED_AMP)
            .replace(String.valueOf(Constants.LT), Constants.QUOTED_LT)
            .replace(String.valueOf(Constants.GT), Constants.QUOTED_GT)
            .replace(String.valueOf(Constants.APOS), Constants.QUOTED_APOS)
            .replace(String.valueOf(Constants.QUOT), Constants.QUOTED_QUOT);
    }
}
