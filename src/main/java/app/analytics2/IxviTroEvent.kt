package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Only the source screen is tracked, so edits of different chats from one screen are equal events.
 */
class IxviTroEvent(
    private val source: ScreenName,
) : AnalyticsEvent(
    eventName = "Edit Group Chat",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label)
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxviTroEvent) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "IxviTro(source=$source)"
    }
}
