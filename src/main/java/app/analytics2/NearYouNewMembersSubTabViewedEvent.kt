package app.analytics2

/**
 * Singleton with no data, and equals checks type only. toString drops the spaces and dash of the
 * event name.
 */
data object NearYouNewMembersSubTabViewedEvent : AnalyticsEvent("Near You - New Members SubTab Viewed") {
    override fun toString(): String = "NearYouNewMembersSubTabViewed"
}
