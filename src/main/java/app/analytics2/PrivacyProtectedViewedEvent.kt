package app.analytics2

/**
 * Holds no state. Equality is decided by type alone, consistent with the constant hashCode.
 */
data object PrivacyProtectedViewedEvent : AnalyticsEvent("Privacy Protected Viewed") {
    override fun toString(): String = "PrivacyProtectedViewed"
}
