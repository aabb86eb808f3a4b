/*
 * Builds an "Event Map Viewed" analytics event that sends the source screen's label as its only
 * property, "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

class EventMapViewedEvent(
    private val source: ScreenName,
) : AnalyticsEvent(
    eventName = "Event Map Viewed",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label)
    )
) {
    /**
     * Equality uses the ScreenName value's own equals, and hashCode returns that value's hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventMapViewedEvent) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "EventMapViewed(source=$source)"
    }
}
