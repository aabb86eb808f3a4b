/*
 * Builds an "RSVP To Event" analytics event whose only property is the event ID, under "Event ID".
 */
package app.analytics2

import app.analytics.StringTrackerValue

class RsvpToEventEvent(
    private val eventId: String,
) : AnalyticsEvent(
    eventName = "RSVP To Event",
    eventProperties = mapOf(
        "Event ID" to StringTrackerValue(eventId)
    )
) {
    /**
     * Equality and hashCode both rest on eventId alone, so they agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RsvpToEventEvent) return false

        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }

    override fun toString(): String {
        return "RSVPToEvent(eventId=$eventId)"
    }
}
