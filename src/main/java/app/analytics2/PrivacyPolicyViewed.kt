/*
 * Builds the "Privacy Policy Viewed" event, sending the given screen's label under the "Source"
 * key.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class PrivacyPolicyViewed(private val screenName: ScreenName) : AnalyticsEvent(
    eventName = "Privacy Policy Viewed",
    eventProperties = mapOf("Source" to StringTrackerValue(screenName.label))
)
