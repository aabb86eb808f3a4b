package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Sends the source screen's label and the blocked user's ID together.
 */
data class BlockMember(
    private val source: ScreenName,
    private val userId: String
): AnalyticsEvent(
    eventName = "Block Member",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label),
        "User ID" to StringTrackerValue(userId)
    )
)
