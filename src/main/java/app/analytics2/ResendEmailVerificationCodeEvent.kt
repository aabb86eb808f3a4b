/*
 * Builds a "Resend Email Verification Code" analytics event that records the authentication type
 * as a ShareChannel label under "Authentication Type".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ShareChannel

class ResendEmailVerificationCodeEvent(
    private val authenticationType: ShareChannel,
) : AnalyticsEvent(
    eventName = "Resend Email Verification Code",
    eventProperties = mapOf(
        "Authentication Type" to StringTrackerValue(authenticationType.label)
    )
) {
    /**
     * Events are equal when their ShareChannel values are equal, and hashCode returns that value's
     * hash so equal events hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResendEmailVerificationCodeEvent) return false

        if (authenticationType != other.authenticationType) return false

        return true
    }

    override fun hashCode(): Int {
        return authenticationType.hashCode()
    }

    override fun toString(): String {
        return "ResendEmailVerificationCode(authenticationType=$authenticationType)"
    }
}
