package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

/**
 * Equality and the hash use source and userId, the same fields that fill the "Source" and "User
 * ID" properties.
 */
class QrCodeClickedEvent(
    private val source: ScreenName,
    private val userId: String,
) : AnalyticsEvent(
    eventName = "QR Code Clicked",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(source.label),
        "User ID" to StringTrackerValue(userId)
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrCodeClickedEvent) return false

        if (source != other.source) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name drops the "Event" suffix and writes "QR" in capitals.
        return "QRCodeClicked(source=$source, userId=$userId)"
    }
}
