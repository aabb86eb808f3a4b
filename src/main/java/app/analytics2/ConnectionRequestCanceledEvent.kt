/*
 * Builds a "Connection Request Canceled" analytics event whose only property is the user ID, under
 * "User ID".
 */
package app.analytics2

import app.analytics.StringTrackerValue

class ConnectionRequestCanceledEvent(
    private val userId: String,
) : AnalyticsEvent(
    eventName = "Connection Request Canceled",
    eventProperties = mapOf(
        "User ID" to StringTrackerValue(userId)
    )
) {
    /**
     * Two instances are equal exactly when their user IDs match, and hashCode returns that ID's
     * hash, so equal events hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionRequestCanceledEvent) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "ConnectionRequestCanceled(userId=$userId)"
    }
}
