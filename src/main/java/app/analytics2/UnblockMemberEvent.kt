/*
 * An "Unblock Member" event: reference's screen label goes out as "Source" and itemId as "User
 * ID".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class UnblockMemberEvent(
    val reference: ScreenName,
    val itemId: String
) : AnalyticsEvent(
    eventName = "Unblock Member",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(reference.label),
            "User ID" to StringTrackerValue(itemId)
        )
)
