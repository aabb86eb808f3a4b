/*
 * A "Log In" event: the channel label is an event property and, beside recoveryTimestamp as "Last
 * Log In Date", a user property.
 */
package app.analytics2

import app.analytics.LongProperty
import app.analytics.StringTrackerValue
import app.labels.ShareChannel

/**
 * Though private, recoveryTimestamp still counts in this data class's equals, hashCode and
 * toString.
 */
data class LogInEvent(
    val authMethod: ShareChannel,
    private val recoveryTimestamp: Long
) : AnalyticsEvent(
    eventName = "Log In",
    eventProperties =
        mapOf(
            "Authentication Type" to StringTrackerValue(authMethod.label)
        ),
    userProperties =
        mapOf(
            "Authentication Type" to StringTrackerValue(authMethod.label),
            "Last Log In Date" to LongProperty(recoveryTimestamp)
        )
)
