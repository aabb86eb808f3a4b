/*
 * Builds the "Chat Created" event from four chat settings, each sent as an event property: whether
 * a picture was selected, the member count, the chat name and whether the chat is public.
 */
package app.analytics2

import app.analytics.BoolProperty
import app.analytics.IntProperty
import app.analytics.StringTrackerValue

data class ChatCreated(
    private val isWithPicture: Boolean,
    private val numberOfMembers: Int,
    private val chatName: String,
    private val isPublic: Boolean
): AnalyticsEvent(
    eventName = "Chat Created",
    eventProperties = mapOf(
        "Picture Selected" to BoolProperty(isWithPicture),
        "Member Count" to IntProperty(numberOfMembers),
        "Name Group Chat" to StringTrackerValue(chatName),
        "Public Group Chat" to BoolProperty(isPublic)
    )
)
