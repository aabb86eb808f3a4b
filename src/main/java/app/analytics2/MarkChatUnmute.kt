/*
 * Builds the "Mark Chat Unmute" event, sending only the source screen's label under "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class MarkChatUnmute(private val source: ScreenName): AnalyticsEvent(
    eventName = "Mark Chat Unmute",
    eventProperties = mapOf("Source" to StringTrackerValue(source.label))
)
