/*
 * Builds a "Reject Member" analytics event carrying the source screen's label and the rejected
 * user's ID. equals and hashCode compare the ScreenName value and the ID.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

class RejectMemberEvent(
    private val source: ScreenName,
    private val userId: String,
) : AnalyticsEvent(
    eventName = "Reject Member",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label),
        "User ID" to StringTrackerValue(userId)
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RejectMemberEvent) return false

        if (source != other.source) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * For example, a source hash of 3 and a userId hash of 7 give 31 * 3 + 7 = 100. Reversing the
     * order would give a different value.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RejectMember(source=$source, userId=$userId)"
    }
}
