package app.analytics2

/**
 * Singleton without properties. Equality is by type only, so hashCode can be a constant.
 */
data object MessageTabViewedEvent : AnalyticsEvent("Message Tab Viewed") {
    override fun toString(): String = "MessageTabViewed"
}
