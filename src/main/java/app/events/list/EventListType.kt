/*
 * A sealed set of event list kinds, each tied to a screen name and a flag for whether it needs
 * location.
 */
package app.events.list

import app.labels.ScreenName
import app.model2.Geofence

sealed class EventListType(
    val eventType: ScreenName,
    val usesLocation: Boolean,
) {
    data object Upcoming : EventListType(ScreenName.EventListUpcoming, usesLocation = false)

    data object MyEvents : EventListType(ScreenName.EventListMyEvents, usesLocation = false)

    /**
     * The property uses the fully qualified model type because this nested class's name hides the
     * imported Geofence.
     */
    data class Geofence(
        val geofence: app.model2.Geofence,
    ) : EventListType(ScreenName.EventListGeofence, usesLocation = true)

    data object Nearby : EventListType(ScreenName.EventListNearby, usesLocation = true)

    data object Conferences : EventListType(ScreenName.EventListConferences, usesLocation = false)
}
