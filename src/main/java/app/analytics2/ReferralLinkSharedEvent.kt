package app.analytics2

/**
 * Stateless singleton. Equality by type alone keeps the constant hashCode consistent.
 */
data object ReferralLinkSharedEvent : AnalyticsEvent("Referral Link Shared") {
    override fun toString(): String = "ReferralLinkShared"
}
