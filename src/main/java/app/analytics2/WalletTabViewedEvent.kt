package app.analytics2

/**
 * No properties. Instances are equal by type, so a fixed hashCode keeps hashing consistent.
 */
data object WalletTabViewedEvent : AnalyticsEvent("Wallet Tab Viewed") {
    override fun toString(): String = "WalletTabViewed"
}
