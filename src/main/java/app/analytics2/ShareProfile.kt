package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Sends the screen label and the shared user's ID as event properties.
 */
data class ShareProfile(
    val source: ScreenName,
    val userId: String
) : AnalyticsEvent(
    eventName = "Share Profile",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(source.label),
            "User ID" to StringTrackerValue(userId)
        )
)
