/*
 * Builds an "Email Address for Sign Up" analytics event that records the authentication type,
 * taken as the label of a ShareChannel value and sent under "Authentication Type".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ShareChannel

class EmailAddressForSignUpEvent(
    private val authenticationType: ShareChannel,
) : AnalyticsEvent(
    eventName = "Email Address for Sign Up",
    eventProperties = mapOf(
        "Authentication Type" to StringTrackerValue(authenticationType.label)
    )
) {
    /**
     * Two events are equal when their ShareChannel values are equal, and hashCode returns that
     * value's hash so the two methods agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailAddressForSignUpEvent) return false

        if (authenticationType != other.authenticationType) return false

        return true
    }

    override fun hashCode(): Int {
        return authenticationType.hashCode()
    }

    override fun toString(): String {
        return "EmailAddressForSignUp(authenticationType=$authenticationType)"
    }
}
