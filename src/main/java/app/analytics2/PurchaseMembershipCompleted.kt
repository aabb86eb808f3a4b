package app.analytics2

import app.analytics.DoubleProperty
import app.analytics.StringTrackerValue

/**
 * Both maps carry the same three entries, so change them together; the type is lowercased in each,
 * e.g. "Monthly" becomes "monthly".
 */
data class PurchaseMembershipCompleted(
    private val subscriptionType: String,
    private val subscriptionAmount: Double,
    private val subscriptionCurrency: String
): AnalyticsEvent(
    eventName = "Purchase Membership Completed",
    eventProperties = mapOf(
        "Subscription Type" to StringTrackerValue(subscriptionType.lowercase()),
        "Subscription Amount" to DoubleProperty(subscriptionAmount),
        "Subscription Currency" to StringTrackerValue(subscriptionCurrency)
    ),
    userProperties = mapOf(
        "Subscription Type" to StringTrackerValue(subscriptionType.lowercase()),
        "Subscription Amount" to DoubleProperty(subscriptionAmount),
        "Subscription Currency" to StringTrackerValue(subscriptionCurrency)
    )
)
