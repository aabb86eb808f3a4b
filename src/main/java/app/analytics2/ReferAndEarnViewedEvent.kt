package app.analytics2

/**
 * The event name uses "&" while toString spells "And". Equality is by type only.
 */
data object ReferAndEarnViewedEvent : AnalyticsEvent("Refer & Earn Viewed") {
    override fun toString(): String = "ReferAndEarnViewed"
}
