package app.analytics2

/**
 * Stateless singleton. Equals compares type only, consistent with the constant hashCode.
 */
data object WalletSendViewedEvent : AnalyticsEvent("Wallet Send Viewed") {
    override fun toString(): String = "WalletSendViewed"
}
