package app.analytics2

/**
 * No data is carried. Any two instances are equal, hence the constant hashCode.
 */
data object ReferralLinkCopiedEvent : AnalyticsEvent("Referral Link Copied") {
    override fun toString(): String = "ReferralLinkCopied"
}
