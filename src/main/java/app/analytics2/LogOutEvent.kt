package app.analytics2

/**
 * Single shared instance. Equality is by type alone, which matches the constant hashCode below.
 */
data object LogOutEvent : AnalyticsEvent("Log Out") {
    override fun toString(): String = "LogOut"
}
