/*
 * Builds the "Account Successfully Created" event. The authentication type's label is sent both as
 * an event property and as a user property, while the timestamp is set only as the user's "Sign Up
 * Date".
 */
package app.analytics2

import app.analytics.LongProperty
import app.analytics.StringTrackerValue
import app.labels.ShareChannel

data class AccountSuccessfullyCreated(
    private val authenticationType: ShareChannel,
    private val timestamp: Long
) : AnalyticsEvent(
    eventName = "Account Successfully Created",
    eventProperties = mapOf("Authentication Type" to StringTrackerValue(authenticationType.label)),
    userProperties = mapOf(
        "Authentication Type" to StringTrackerValue(authenticationType.label),
        "Sign Up Date" to LongProperty(timestamp)
    )
)
