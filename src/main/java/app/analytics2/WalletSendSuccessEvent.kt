package app.analytics2

/**
 * Carries no data. Every instance equals every other, matching the fixed hashCode.
 */
data object WalletSendSuccessEvent : AnalyticsEvent("Wallet Send Success") {
    override fun toString(): String = "WalletSendSuccess"
}
