package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Sends the screen label and the shared user's ID as event properties; profiles are shared from
 * the profile details screen.
 */
data class ShareProfileEvent(
    val userId: String,
    val source: ScreenName = ScreenName.ProfileDetails
) : AnalyticsEvent(
    eventName = "Share Profile",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(source.label),
            "User ID" to StringTrackerValue(userId)
        )
)
