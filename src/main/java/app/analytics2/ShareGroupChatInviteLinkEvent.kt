/*
 * A "Share Group Chat Invite Link" event whose only property is the screen label, under "Source".
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ScreenName

data class ShareGroupChatInviteLinkEvent(
    val source: ScreenName
) : AnalyticsEvent(
    eventName = "Share Group Chat Invite Link",
    eventProperties =
        mapOf(
            "Source" to StringTrackerValue(source.label)
        )
)
