/*
 * An "Event Viewed" event: trackingSource's screen label goes out as "Source" and the event's ID
 * as "Event ID".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class EventViewedEvent(
    val trackingSource: ScreenName,
    val eventId: String
) : AnalyticsEvent(
    eventName = "Event Viewed",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(trackingSource.label),
            "Event ID" to StringTrackerValue(eventId)
        )
)
