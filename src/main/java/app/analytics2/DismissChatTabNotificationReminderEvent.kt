package app.analytics2

/**
 * Singleton without properties. Equals tests type only, so hashCode can return one fixed value.
 */
data object DismissChatTabNotificationReminderEvent : AnalyticsEvent("Dismiss Chat Tab Notification Reminder") {
    override fun toString(): String = "DismissChatTabNotificationReminder"
}
