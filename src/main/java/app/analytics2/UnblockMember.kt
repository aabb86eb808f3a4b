package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Sends the screen label and the unblocked user's ID as event properties.
 */
data class UnblockMember(
    val source: ScreenName,
    val userId: String
) : AnalyticsEvent(
    eventName = "Unblock Member",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(source.label),
            "User ID" to StringTrackerValue(userId)
        )
)
