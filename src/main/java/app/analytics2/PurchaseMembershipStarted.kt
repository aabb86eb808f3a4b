package app.analytics2

import app.analytics.DoubleProperty
import app.analytics.StringTrackerValue

/**
 * Only default properties are sent; the type is lowercased, e.g. "Annual" becomes "annual", while
 * amount and currency stay unchanged.
 */
data class PurchaseMembershipStarted(
    private val subscriptionType: String,
    private val subscriptionAmount: Double,
    private val subscriptionCurrency: String
): AnalyticsEvent(
    eventName = "Purchase Membership Started",
    eventProperties = mapOf(
        "Subscription Type" to StringTrackerValue(subscriptionType.lowercase()),
        "Subscription Amount" to DoubleProperty(subscriptionAmount),
        "Subscription Currency" to StringTrackerValue(subscriptionCurrency)
    )
)
