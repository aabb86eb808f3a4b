package app.analytics2

/**
 * Stateless singleton. Any instance equals any other, so hashCode returns one constant.
 */
data object NearYouTabViewedEvent : AnalyticsEvent("Near You Tab Viewed") {
    override fun toString(): String = "NearYouTabViewed"
}
