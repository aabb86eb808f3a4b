/*
 * Builds an "Event Location Viewed" analytics event whose only property is the given event ID,
 * under "Event ID".
 */
package app.analytics2

import app.analytics.StringTrackerValue

class EventLocationViewedEvent(
    private val eventId: String,
) : AnalyticsEvent(
    eventName = "Event Location Viewed",
    eventProperties = mapOf(
        "Event ID" to StringTrackerValue(eventId)
    )
) {
    /**
     * Two instances are equal when their event IDs match, and hashCode uses the same ID, keeping
     * the two methods consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventLocationViewedEvent) return false

        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }

    override fun toString(): String {
        return "EventLocationViewed(eventId=$eventId)"
    }
}
