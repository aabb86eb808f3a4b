package app.analytics2

/**
 * Stateless singleton. Instances are equal whenever the type matches, so hashCode is constant.
 */
data object BeginCreatingGroupChatEvent : AnalyticsEvent("Begin Creating Group Chat") {
    override fun toString(): String = "BeginCreatingGroupChat"
}
