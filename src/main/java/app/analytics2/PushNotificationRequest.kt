/*
 * Builds the "Push Notification Request" event from the notification source and prompt type
 * labels, plus the enabled flag when one is given.
 */
package app.analytics2

import app.analytics.BoolProperty
import app.analytics.StringTrackerValue

/**
 * With pushNotificationEnabled null the map holds only "Source" and "Prompt Type"; true or false
 * adds a third entry.
 */
data class PushNotificationRequest(
    private val source: NotificationSource,
    private val promptType: ChangeSource,
    private val pushNotificationEnabled: Boolean?
): AnalyticsEvent(
    eventName = "Push Notification Request",
    // The enabled flag is only reported when it is known
    eventProperties = listOfNotNull(
        "Source" to StringTrackerValue(source.label),
        "Prompt Type" to StringTrackerValue(promptType.label),
        pushNotificationEnabled?.let { "Push Notifications Enabled" to BoolProperty(it) }
    ).toMap()
)
