package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Sent when a share link is asked for: the screen label and the ID of the user whose link it is,
 * as event properties.
 */
data class CreateShareLinkEvent(
    val source: ScreenName,
    val userId: String
) : AnalyticsEvent(
    eventName = "Create Share Link",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(source.label),
            "User ID" to StringTrackerValue(userId)
        )
)
