package app.analytics2

import app.analytics.StringTrackerValue

/**
 * Sends the user ID string unchanged under the "User ID" key.
 */
data class MerchantAddressClicked(private val userId: String): AnalyticsEvent(
    name = "Merchant Address Clicked",
    defaultProperties = mapOf("User ID" to StringTrackerValue(userId))
)
