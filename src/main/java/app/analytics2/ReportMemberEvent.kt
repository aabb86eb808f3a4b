package app.analytics2

import app.analytics.StringTrackerValue

/**
 * Only the reported user's ID is sent, so two reports of the same user compare equal.
 */
class ReportMemberEvent(
    private val userId: String,
) : AnalyticsEvent(
    eventName = "Report Member",
    eventProperties = mapOf(
        "User ID" to StringTrackerValue(userId)
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportMemberEvent) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "ReportMember(userId=$userId)"
    }
}
