package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName
import app.labels.UserRole

/**
 * Sends the user type label alongside the source and user ID, all as event properties.
 */
data class ViewProfile(
    val source: ScreenName,
    val userId: String,
    val userType: UserRole
) : AnalyticsEvent(
    eventName = "View Profile",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(source.label),
            "User ID" to StringTrackerValue(userId),
            "User Type" to StringTrackerValue(userType.label)
        )
)
