/*
 * Builds an "Email App Opened" analytics event that reports the given mail client name, unchanged,
 * under the "Mail Client" property.
 */
package app.analytics2

import app.analytics.StringTrackerValue

class EmailAppOpenedEvent(
    private val emailAppName: String,
) : AnalyticsEvent(
    eventName = "Email App Opened",
    eventProperties = mapOf(
        "Mail Client" to StringTrackerValue(emailAppName)
    )
) {
    /**
     * Events with the same mail client name compare equal and share a hash, since both methods use
     * only emailAppName.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailAppOpenedEvent) return false

        if (emailAppName != other.emailAppName) return false

        return true
    }

    override fun hashCode(): Int {
        return emailAppName.hashCode()
    }

    override fun toString(): String {
        return "EmailAppOpened(emailAppName=$emailAppName)"
    }
}
