/*
 * Lists the fixed set of event list filters, each bound to a screen name; some carry a start bound
 * or an id.
 */
package app.feed

import app.labels.ScreenName
import kotlinx.datetime.Instant

/**
 * The private constructor limits subclasses to the ones nested here.
 */
sealed class EventFilter private constructor(private val type: ScreenName) {

    data class HomeNearby(val startsBefore: Instant?) : EventFilter(ScreenName.NearYou)
    data class Nearby(val startsBefore: Instant?) : EventFilter(ScreenName.EventListNearby)
    data class Geofence(val id: String) : EventFilter(ScreenName.EventListGeofence)
    data class CreatedBy(val id: String) : EventFilter(ScreenName.ProfileDetails)

    data object Search : EventFilter(ScreenName.SearchEvent)

    data object Upcoming : EventFilter(ScreenName.EventListUpcoming)

    data object MyPublished : EventFilter(ScreenName.EventListMyEvents)

    data object Conferences : EventFilter(ScreenName.EventListConferences)
}
