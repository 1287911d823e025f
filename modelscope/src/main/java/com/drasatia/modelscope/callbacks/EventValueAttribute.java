/*
 * Declares typed setters for one event value attribute, with Currency taken as an int, plus
 * setRule, which takes a rule and its error message.
 */
package com.drasatia.modelscope.callbacks;

import java.util.Date;

public interface EventValueAttribute {

    public void setString (String s);

    public void setDate (Date d);

    public void setInteger (int i);

    public void setCurrency (int i);

    public void setBoolean (boolean b);

    public void setRule (String rule, String errorMessage);
}
