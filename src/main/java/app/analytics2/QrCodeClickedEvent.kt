/*
 * Builds a "QR Code Clicked" analytics event carrying the source screen's label as "Source" and
 * the given id as "User ID". Equality and hashing use the ScreenName value and id.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

class QrCodeClickedEvent(
    private val reference: ScreenName,
    private val id: String,
) : AnalyticsEvent(
    eventName = "QR Code Clicked",
    eventProperties = mapOf(
        "Source" to StringTrackerValue(reference.label),
        "User ID" to StringTrackerValue(id)
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrCodeClickedEvent) return false

        if (reference != other.reference) return false
        if (id != other.id) return false

        return true
    }

    /**
     * The reference hash comes first. For example, hashes 1 and 4 give 31 * 1 + 4 = 35.
     */
    override fun hashCode(): Int {
        var result = reference.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "QRCodeClicked(reference=$reference, id=$id)"
    }
}
