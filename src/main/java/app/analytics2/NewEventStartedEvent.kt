package app.analytics2

/**
 * No per-instance data. Equality by type alone keeps the fixed hashCode valid.
 */
data object NewEventStartedEvent : AnalyticsEvent("New Event Started") {
    override fun toString(): String = "NewEventStarted"
}
