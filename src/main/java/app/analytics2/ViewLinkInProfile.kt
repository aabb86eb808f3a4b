package app.analytics2

import app.analytics.StringTrackerValue

/**
 * Sends the link text unchanged, alongside the user ID, as event properties.
 */
data class ViewLinkInProfile(
    val link: String,
    val userId: String
) : AnalyticsEvent(
    eventName = "View Link In Profile",
    eventProperties =
        mapOf(
            "Link" to StringTrackerValue(link),
            "User ID" to StringTrackerValue(userId)
        )
)
