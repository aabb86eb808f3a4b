package app.analytics2

/**
 * Singleton without properties. All instances compare equal, so hashCode is a fixed constant.
 */
data object AccountDeletedEvent : AnalyticsEvent("Account Deleted") {
    override fun toString(): String = "AccountDeleted"
}
