/*
 * An "Invalid Email Verification Code Entered" event with the share channel's label sent as
 * "Authentication Type", its only property.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ShareChannel

data class InvalidEmailVerificationCodeEnteredEvent(
    val authMethod: ShareChannel
) : AnalyticsEvent(
    eventName = "Invalid Email Verification Code Entered",
    eventProperties =
        mapOf(
            "Authentication Type" to StringTrackerValue(authMethod.label)
        )
)
