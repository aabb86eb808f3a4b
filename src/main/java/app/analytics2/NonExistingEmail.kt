/*
 * Builds the "Non Existing Email" event, sending the label of the authentication type in use as
 * its only event property.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ShareChannel

data class NonExistingEmail(private val authenticationType: ShareChannel) : AnalyticsEvent(
    eventName = "Non Existing Email",
    eventProperties = mapOf("Authentication Type" to StringTrackerValue(authenticationType.label))
)
