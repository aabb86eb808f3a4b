/*
 * An "Event Shared" event whose properties are the screen label, as "Source", and the shared
 * event's ID, as "Event ID".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class EventSharedEvent(
    val label: ScreenName,
    val eventId: String
) : AnalyticsEvent(
    eventName = "Event Shared",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(label.label),
            "Event ID" to StringTrackerValue(eventId)
        )
)
