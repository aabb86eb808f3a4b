package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Sends the source screen's label and the reported user's ID; two reports of the same user from
 * the same screen compare equal.
 */
class ReportMemberEvent(
    private val reference: ScreenName,
    private val itemId: String,
) : AnalyticsEvent(
    eventName = "Report Member",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(reference.label),
        "User ID" to StringTrackerValue(itemId)
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportMemberEvent) return false

        if (reference != other.reference) return false
        if (itemId != other.itemId) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * reference.hashCode() + itemId.hashCode()
    }

    override fun toString(): String {
        return "ReportMember(reference=$reference, itemId=$itemId)"
    }
}
