package app.analytics2

/**
 * Equality is by type alone since no fields exist. The constant hashCode follows from that.
 */
data object WalletTransactionViewedEvent : AnalyticsEvent("Wallet Transaction Viewed") {
    override fun toString(): String = "WalletTransactionViewed"
}
