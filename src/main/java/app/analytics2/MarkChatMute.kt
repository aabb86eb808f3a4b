/*
 * Builds a fixed-name event whose only event property, Source, is the label of the given screen.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class MarkChatMute(
    val source: ScreenName
) : AnalyticsEvent(
    eventName = "Mark Chat Mute",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(source.label)
        )
)
