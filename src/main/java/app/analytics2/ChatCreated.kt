package app.analytics2

import app.analytics.BoolProperty
import app.analytics.IntProperty
import app.analytics.StringTrackerValue

/**
 * All four values are default properties with no custom map; the chat name is sent exactly as
 * given.
 */
data class ChatCreated(
    private val pictureSelected: Boolean,
    private val memberCount: Int,
    private val groupChatName: String,
    private val `public`: Boolean
): AnalyticsEvent(
    eventName = "Chat Created",
    eventProperties = mapOf(
        "Picture Selected" to BoolProperty(pictureSelected),
        "Member Count" to IntProperty(memberCount),
        "Name Group Chat" to StringTrackerValue(groupChatName),
        "Public Group Chat" to BoolProperty(`public`)
    )
)
