/*
 * Builds the "Merchant Address Clicked" event, sending the given user ID as its only property.
 */
package app.analytics2

import app.analytics.StringTrackerValue

data class MerchantAddressClicked(private val userId: String): AnalyticsEvent(
    eventName = "Merchant Address Clicked",
    eventProperties = mapOf("User ID" to StringTrackerValue(userId))
)
