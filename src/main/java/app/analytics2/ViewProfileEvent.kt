/*
 * A "View Profile" event with three string properties: reference's screen label as "Source",
 * itemId as "User ID" and entityType's label as "User Type".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName
import app.labels.UserRole

data class ViewProfileEvent(
    val reference: ScreenName,
    val itemId: String,
    val entityType: UserRole
) : AnalyticsEvent(
    eventName = "View Profile",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(reference.label),
            "User ID" to StringTrackerValue(itemId),
            "User Type" to StringTrackerValue(entityType.label)
        )
)
