/*
 * Builds the "Mark Chat Unread" event, sending only the source screen's label under "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class MarkChatUnread(private val source: ScreenName): AnalyticsEvent(
    eventName = "Mark Chat Unread",
    eventProperties = mapOf("Source" to StringTrackerValue(source.label))
)
