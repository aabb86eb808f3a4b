package app.analytics2

/**
 * Stateless singleton, equal by type. The event name contains " - ", unlike toString.
 */
data object NearYouNearYouSubTabViewedEvent : AnalyticsEvent("Near You - Near You SubTab Viewed") {
    override fun toString(): String = "NearYouNearYouSubTabViewed"
}
