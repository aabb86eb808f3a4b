/*
 * Builds a "Chat Viewed" analytics event from the source screen, chat ID, chat type, chat name and
 * an optional other member's ID, and passes the event name and a property map up to
 * AnalyticsEvent. The map is filled once, at construction. equals, hashCode and toString work on
 * the five constructor values, not on that map.
 */
package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ChatRoomType
import app.labels.ScreenName

class ChatViewedEvent(
    private val label: ScreenName,
    private val channelId: String,
    private val channelTypeOption: ChatRoomType,
    private val channelName: String,
    private val otherUserId: String?,
) : AnalyticsEvent(
    eventName = "Chat Viewed",
    eventProperties = buildMap {
        put("Source", StringTrackerValue(label.label))
        put("Chat ID", StringTrackerValue(channelId))
        put("Chat Type", StringTrackerValue(channelTypeOption.label))
        put("Chat Name", StringTrackerValue(channelName))

        /**
         * When otherUserId is null, the "Other Member ID" key is left out of the map entirely
         * rather than sent with an empty value.
         */
        if (otherUserId != null) {
            put("Other Member ID", StringTrackerValue(otherUserId))
        }
    }
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatViewedEvent) return false

        if (label != other.label) return false
        if (channelId != other.channelId) return false
        if (channelTypeOption != other.channelTypeOption) return false
        if (channelName != other.channelName) return false
        if (otherUserId != other.otherUserId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + channelTypeOption.hashCode()
        result = 31 * result + channelName.hashCode()
        // A null otherUserId adds 0, which matches equals, where two null IDs count as equal.
        result = 31 * result + (otherUserId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatViewed(label=$label, channelId=$channelId, channelTypeOption=$channelTypeOption, channelName=$channelName, otherUserId=$otherUserId)"
    }
}
