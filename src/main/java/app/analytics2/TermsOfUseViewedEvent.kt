/*
 * A "Terms of Use Viewed" event whose only property is the screen label, under "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class TermsOfUseViewedEvent(
    val screenName: ScreenName
) : AnalyticsEvent(
    eventName = "Terms of Use Viewed",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(screenName.label)
        )
)
