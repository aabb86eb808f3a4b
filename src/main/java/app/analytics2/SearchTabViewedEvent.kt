package app.analytics2

/**
 * Singleton without data. Equals checks type only, so one constant hash suffices.
 */
data object SearchTabViewedEvent : AnalyticsEvent("Search Tab Viewed") {
    override fun toString(): String = "SearchTabViewed"
}
