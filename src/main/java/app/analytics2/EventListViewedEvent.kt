package app.analytics2

/**
 * Holds no state. Any instance equals any other, consistent with the fixed hashCode.
 */
data object EventListViewedEvent : AnalyticsEvent("Event List Viewed") {
    override fun toString(): String = "EventListViewed"
}
