/*
 * Builds the "Phone Number Clicked" event with the given user ID as its only property.
 */
package app.analytics2

import app.analytics.StringTrackerValue

data class PhoneNumberClicked(private val userId: String): AnalyticsEvent(
    eventName = "Phone Number Clicked",
    eventProperties = mapOf("User ID" to StringTrackerValue(userId))
)
