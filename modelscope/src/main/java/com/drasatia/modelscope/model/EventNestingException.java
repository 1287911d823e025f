/*
 * Metadata exception whose message, built by Messages, names the event in progress and the new
 * event.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.text.Messages;

public class EventNestingException extends MetadataException {
  public EventNestingException() {
    super();
  }

  public EventNestingException(String eventInProgress, String newEvent) {
    super(Messages.makeInstancesMessage015(eventInProgress, newEvent));
  }
}
