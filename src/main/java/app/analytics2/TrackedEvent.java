/*
 * Declares the accessors for an event's name and for its event, user and super property maps.
 */
package app.analytics2;

import java.util.Map;

public interface TrackedEvent {
  Map getEventProperties();

  Map getUserProperties();

  Map getSuperProperties();

  String getEventName();
}
