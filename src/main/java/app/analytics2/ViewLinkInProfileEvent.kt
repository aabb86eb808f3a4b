/*
 * A "View Link In Profile" event: url is sent as "Link" and merchantId as "User ID".
 */
package app.analytics2

import app.analytics.StringTrackerValue

data class ViewLinkInProfileEvent(
    val url: String,
    val merchantId: String
) : AnalyticsEvent(
    eventName = "View Link In Profile",
    eventProperties =
        mapOf(
            "Link" to StringTrackerValue(url),
            "User ID" to StringTrackerValue(merchantId)
        )
)
