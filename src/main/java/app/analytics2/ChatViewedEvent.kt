package app.analytics2

import app.analytics.StringTrackerValue
import app.labels.ChatRoomType
import app.labels.ScreenName

/**
 * Two instances are equal when all five constructor fields match. The properties map is built from
 * those fields and is not compared.
 */
class ChatViewedEvent(
    private val source: ScreenName,
    private val chatId: String,
    private val chatType: ChatRoomType,
    private val chatName: String,
    private val otherMemberId: String?,
) : AnalyticsEvent(
    eventName = "Chat Viewed",
    eventProperties = buildMap {
        put("Source", StringTrackerValue(source.label))
        put("Chat ID", StringTrackerValue(chatId))
        put("Chat Type", StringTrackerValue(chatType.label))
        put("Chat Name", StringTrackerValue(chatName))

        /**
         * A null member ID leaves the key out of the map entirely rather than sending an empty
         * value.
         */
        if (otherMemberId != null) {
            put("Other Member ID", StringTrackerValue(otherMemberId))
        }
    }
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatViewedEvent) return false

        if (source != other.source) return false
        if (chatId != other.chatId) return false
        if (chatType != other.chatType) return false
        if (chatName != other.chatName) return false
        if (otherMemberId != other.otherMemberId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + chatId.hashCode()
        result = 31 * result + chatType.hashCode()
        result = 31 * result + chatName.hashCode()
        // A null member ID contributes 0, which keeps the hash consistent with equals.
        result = 31 * result + (otherMemberId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatViewed(source=$source, chatId=$chatId, chatType=$chatType, chatName=$chatName, otherMemberId=$otherMemberId)"
    }
}
