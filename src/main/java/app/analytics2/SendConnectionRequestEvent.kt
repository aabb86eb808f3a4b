/*
 * Builds a "Send Connection Request" analytics event carrying the target user's ID and the source
 * screen's label. Unlike the other member events here, it takes userId first.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

class SendConnectionRequestEvent(
    private val userId: String,
    private val source: ScreenName,
) : AnalyticsEvent(
    eventName = "Send Connection Request",
    eventProperties = mapOf(
        "User ID" to StringTrackerValue(userId),
        "Source" to StringTrackerValue(source.label)
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendConnectionRequestEvent) return false

        if (userId != other.userId) return false
        if (source != other.source) return false

        return true
    }

    /**
     * The hash starts from userId, then weights it by 31 and adds the source's hash. For example,
     * hashes 5 and 2 give 31 * 5 + 2 = 157.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendConnectionRequest(userId=$userId, source=$source)"
    }
}
