package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Sends the source screen's label and the blocked user's ID together; members are blocked from
 * the profile details screen.
 */
data class BlockMember(
    private val userId: String,
    private val source: ScreenName = ScreenName.ProfileDetails
): AnalyticsEvent(
    eventName = "Block Member",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label),
        "User ID" to StringTrackerValue(userId)
    )
)
