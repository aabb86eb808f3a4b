/*
 * Builds the "Mark Chat Read" event, sending only the source screen's label under "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class MarkChatRead(private val source: ScreenName): AnalyticsEvent(
    eventName = "Mark Chat Read",
    eventProperties = mapOf("Source" to StringTrackerValue(source.label))
)
