package app.analytics2

/**
 * No per-instance state. Equality depends only on type, which keeps the constant hashCode
 * consistent.
 */
data object WalletReceiveViewedEvent : AnalyticsEvent("Wallet Receive Viewed") {
    override fun toString(): String = "WalletReceiveViewed"
}
