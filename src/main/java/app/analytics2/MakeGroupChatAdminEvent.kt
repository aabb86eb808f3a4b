package app.analytics2

/**
 * No properties are attached. All instances are equal by type, hence the constant hashCode.
 */
data object MakeGroupChatAdminEvent : AnalyticsEvent("Make Group Chat Admin") {
    override fun toString(): String = "MakeGroupChatAdmin"
}
