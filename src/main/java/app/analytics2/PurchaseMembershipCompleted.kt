/*
 * Builds the "Purchase Membership Completed" event, sending the product ID, price and currency
 * both as event properties and as user properties under the same three keys.
 */
package app.analytics2

import app.analytics.DoubleProperty
import app.analytics.StringTrackerValue

/**
 * The product ID is lowercased in both maps, so "Premium_Monthly" is reported as
 * "premium_monthly"; price and currency pass through unchanged.
 */
data class PurchaseMembershipCompleted(
    private val storeProductId: String,
    private val price: Double,
    private val currency: String
): AnalyticsEvent(
    eventName = "Purchase Membership Completed",
    eventProperties = mapOf(
        "Subscription Type" to StringTrackerValue(storeProductId.lowercase()),
        "Subscription Amount" to DoubleProperty(price),
        "Subscription Currency" to StringTrackerValue(currency)
    ),
    userProperties = mapOf(
        "Subscription Type" to StringTrackerValue(storeProductId.lowercase()),
        "Subscription Amount" to DoubleProperty(price),
        "Subscription Currency" to StringTrackerValue(currency)
    )
)
