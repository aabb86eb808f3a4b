/*
 * Builds a "Connect With Member" analytics event carrying the source screen's label and the
 * member's user ID. Equality and hashing use the ScreenName value and the user ID, not the map
 * that is sent.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

class ConnectWithMemberEvent(
    private val source: ScreenName,
    private val userId: String,
) : AnalyticsEvent(
    eventName = "Connect With Member",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label),
        "User ID" to StringTrackerValue(userId),
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectWithMemberEvent) return false

        if (source != other.source) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // For example, a source hash of 2 and a user ID hash of 5 give 31 * 2 + 5 = 67.
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnectWithMember(source=$source, userId=$userId)"
    }
}
