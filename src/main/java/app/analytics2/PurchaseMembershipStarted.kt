/*
 * Builds the "Purchase Membership Started" event with the same three subscription properties as a
 * completed purchase, including the lowercased product ID, but sets no user properties.
 */
package app.analytics2

import app.analytics.DoubleProperty
import app.analytics.StringTrackerValue

data class PurchaseMembershipStarted(
    private val storeProductId: String,
    private val price: Double,
    private val currency: String
): AnalyticsEvent(
    eventName = "Purchase Membership Started",
    eventProperties = mapOf(
        "Subscription Type" to StringTrackerValue(storeProductId.lowercase()),
        "Subscription Amount" to DoubleProperty(price),
        "Subscription Currency" to StringTrackerValue(currency)
    )
)
