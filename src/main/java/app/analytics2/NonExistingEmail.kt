package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ShareChannel

/**
 * Sends the authentication type's label under the "Authentication Type" key.
 */
data class NonExistingEmail(private val authenticationType: ShareChannel) : AnalyticsEvent(
    name = "Non Existing Email",
    defaultProperties = mapOf("Authentication Type" to StringTrackerValue(authenticationType.label))
)
