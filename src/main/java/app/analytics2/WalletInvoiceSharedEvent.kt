package app.analytics2

/**
 * Stateless singleton. Instances are equal by type alone, so hashCode returns a fixed value.
 */
data object WalletInvoiceSharedEvent : AnalyticsEvent("Wallet Invoice Shared") {
    override fun toString(): String = "WalletInvoiceShared"
}
