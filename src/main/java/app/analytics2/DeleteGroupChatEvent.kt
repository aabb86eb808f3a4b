/*
 * Builds a "Delete Group Chat" analytics event whose only property is the label of the source
 * screen, sent as "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

class DeleteGroupChatEvent(
    private val source: ScreenName,
) : AnalyticsEvent(
    eventName = "Delete Group Chat",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label)
    )
) {
    /**
     * Equality compares the ScreenName values with their own equals, not the label strings placed
     * in the map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteGroupChatEvent) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "DeleteGroupChat(source=$source)"
    }
}
