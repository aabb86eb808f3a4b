package app.analytics2

/**
 * Carries no member data. All instances are equal by type and share one hashCode.
 */
data object RemoveGroupChatMemberEvent : AnalyticsEvent("Remove Group Chat Member") {
    override fun toString(): String = "RemoveGroupChatMember"
}
