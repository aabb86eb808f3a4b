package app.analytics2

/**
 * No properties. Instances are equal by type alone, hence the constant hashCode.
 */
data object EventClaimedEvent : AnalyticsEvent("Event Claimed") {
    override fun toString(): String = "EventClaimed"
}
