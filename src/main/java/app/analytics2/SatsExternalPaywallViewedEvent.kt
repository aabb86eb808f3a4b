package app.analytics2

/**
 * Stateless singleton. Equality depends only on type, so hashCode returns a fixed constant.
 */
data object SatsExternalPaywallViewedEvent : AnalyticsEvent("Sats External Paywall Viewed") {
    override fun toString(): String = "SatsExternalPaywallViewed"
}
