/*
 * A "Leave Chat" event whose only property is the screen label, under "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class LeaveChatEvent(
    val label: ScreenName
) : AnalyticsEvent(
    eventName = "Leave Chat",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(label.label)
        )
)
