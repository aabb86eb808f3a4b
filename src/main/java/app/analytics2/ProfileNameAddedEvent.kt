package app.analytics2

/**
 * No properties are attached. Instances are equal by type only, so the hash is a constant.
 */
data object ProfileNameAddedEvent : AnalyticsEvent("Profile Name Added") {
    override fun toString(): String = "ProfileNameAdded"
}
