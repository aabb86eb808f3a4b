/*
 * A "Join Event Group Chat" event whose only property is the event ID, sent as text.
 */
package app.analytics2

import app.analytics.StringTrackerValue

data class JoinEventGroupChatEvent(
    val eventId: String
) : AnalyticsEvent(
    eventName = "Join Event Group Chat",
    eventProperties =
        mapOf(
            "Event ID" to StringTrackerValue(eventId)
        )
)
