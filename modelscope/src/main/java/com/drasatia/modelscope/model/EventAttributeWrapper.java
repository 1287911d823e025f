/*
 * Abstract base that gives every event attribute wrapper a DataType value.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.datatypes.DataType;

public abstract class EventAttributeWrapper {
  public abstract DataType getValue();
}
