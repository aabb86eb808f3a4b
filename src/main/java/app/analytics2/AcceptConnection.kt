/*
 * Builds the "Accept Connection" event, sending the given user ID as its only event property.
 */
package app.analytics2

import app.analytics.StringTrackerValue

data class AcceptConnection(private val userId: String): AnalyticsEvent(
    eventName = "Accept Connection",
    eventProperties = mapOf("User ID" to StringTrackerValue(userId)),
)
