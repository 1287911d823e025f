/*
 * Common type for anything a generic can list: events and generics.
 */
package com.drasatia.modelscope.model;

public interface GenericElement {
  public String getName();
}
