/*
 * Wraps one reference-typed event attribute value together with its attribute name and type name.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.datatypes.DataType;
import com.drasatia.modelscope.datatypes.ReferenceType;

public class EventReferenceAttributeWrapper extends EventAttributeWrapper {
  private String name;
  private String typeName;
  private ReferenceType value;
  
  private EventReferenceAttributeWrapper() {}

  public EventReferenceAttributeWrapper(String name, String typeName, ReferenceType value) {
    super();
    this.name = name;
    this.typeName = typeName;
    this.value = value;
  }

  /**
   * Returns the stored ReferenceType directly, with no copy.
   */
  public DataType getValue() {
    return value;
  }
}
