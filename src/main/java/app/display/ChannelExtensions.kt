package app.display

import app.chat.ChannelFilter
import app.chat.ChannelKind
import app.chat.ConnectionState
import app.labels.ChatRoomType
import app.model2.Badge
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.helper.DateFormatter
import polls.PollMessages

// ---------------------------------------------------------------------------------------------
// Channel Extension Properties
// ---------------------------------------------------------------------------------------------

    // region Channel Properties

    /**
     * Returns the Badge for the channel based on channel type.
     * Returns null for event and group channels.
     * For messaging channels, returns the badge from the other user.
     */
    fun Channel.badgeForChannel(): Badge? {
        // Exhaustive over ChannelKind, so adding a kind requires updating this when.
        return when (channelKind()) {
            ChannelKind.Group, ChannelKind.Event -> null
            ChannelKind.Messaging -> otherUser()?.badgeForUser()
        }
    }

    /**
     * Returns the Badge for the user based on the badge field in User.extraData.
     */
    fun User.badgeForUser(): Badge? {
        // A missing or non-String badge value is passed to fromKey as null.
        return Badge.fromKey(this.extraData["badge"] as? String)
    }

    /**
     * Returns the list of admin user IDs for group channels.
     * If admins are not explicitly set, defaults to [createdBy.id].
     * Returns null for event and messaging channels.
     */
    fun Channel.admins(): List<*>? {
        return when (channelKind()) {
            // If admins is absent or not a List, the creator alone is returned; element types are
            // not checked.
            ChannelKind.Group -> this.extraData["admins"] as? List<*> ?: listOf(this.createdBy.id)
            ChannelKind.Event,
            ChannelKind.Messaging -> null
        }
    }

    /**
     * Returns the image URL for the channel based on channel type.
     * For event and group channels, returns the channel image directly.
     * For messaging channels, returns the image from the other user.
     */
    fun Channel.imageUrl(): String? {
        return when (channelKind()) {
            ChannelKind.Event, ChannelKind.Group -> this.image
            // Unlike event and group channels, messaging yields an empty string rather than null
            // when no other member exists.
            ChannelKind.Messaging -> otherUser()?.image ?: ""
        }
    }

    /**
     * Returns the display name for the channel based on channel type.
     * For event and group channels, returns the channel name directly.
     * For messaging channels, returns the name from the other user.
     */
    fun Channel.displayName(): String? {
        return when (channelKind()) {
            ChannelKind.Event, ChannelKind.Group -> this.name
            ChannelKind.Messaging -> otherUser()?.name ?: ""
        }
    }

    /**
     * Returns channel kind based on channel type.
     */
    fun Channel.channelKind(): ChannelKind {
        // Any type other than event or group, including unknown ones, is treated as messaging.
        return when (this.type) {
            "event" -> ChannelKind.Event
            "group" -> ChannelKind.Group
            else -> ChannelKind.Messaging
        }
    }

    /**
     * Returns the connection ID from [Channel.extraData].
     */
    fun Channel.connectionId(): String? {
        return this.extraData["connectionId"] as? String
    }

    /**
     * Returns a formatted text representation of a [Message].
     */
    fun Message.previewText(): String? {
        // Whitespace-only text counts as no text, so attachments decide the preview.
        var text = (this.text).takeIf { it.isNotBlank() }
        // If no text, check attachments and create a label
        if (text == null) {
            // A giphy attachment takes priority over the image and video count.
            if (this.attachments.any { it.type == "giphy" }) {
                text = "GIF"
            } else {
                // Only image and video attachments are counted; with none, the preview is null.
                val attachmentsCount = this.attachments.count { it.type =="image" || it.type == "video" }
                text = when (attachmentsCount) {
                    0 -> null
                    1 -> "1 attachment"
                    else -> "$attachmentsCount attachments"
                }
            }
        }
        return text
    }

    /**
     * Returns the connection state of the channel, derived from the "status" extra data
     * for messaging channels.
     */
    fun Channel.activityState(): ConnectionState =
        when (channelKind()) {
            // Event and group channels have no request handshake and always report Established.
            ChannelKind.Event,
            ChannelKind.Group -> ConnectionState.Established
            ChannelKind.Messaging -> {
                // A missing or non-String status becomes empty and maps to Foreign.
                val status = (extraData["status"] as? String).orEmpty()
                when {
                    status == "established" -> ConnectionState.Established
                    status == "pending" -> {
                        // A null membership makes this false, so the request is then treated as
                        // received.
                        val isOwnConnectionRequest = membership?.userId == this.createdBy.id
                        // Not incoming only while there is at most one message, sent by the
                        // creator, with no reaction from the other side. For the creator, every
                        // counted reaction must be their own; for the recipient, they must have
                        // added none. Example: the creator's single message with one reaction from
                        // the recipient gives sum 1 against 0 own reactions, so isIncoming is
                        // true. An empty message list gives false.
                        val isIncoming =
                            !(this.messages.size <= 1 && this.messages.all { it.user.id == this.createdBy.id } && this.messages.all {
                                if (isOwnConnectionRequest) {
                                    it.reactionCounts.values.sum() <= it.ownReactions.size
                                } else {
                                    it.ownReactions.isEmpty()
                                }
                            })

                        if (isOwnConnectionRequest) ConnectionState.RequestSent(isIncoming) else ConnectionState.RequestReceived(isIncoming)
                    }
                    else -> ConnectionState.Foreign
                }
            }
        }


    /**
     * Returns `true` if the channel has unread messages.
     */
    fun Channel.hasUnreadMessages(): Boolean =
        this.hasUnread && membership != null

    /**
     * Returns a formatted last timestamp.
     */
    fun Channel.formattedLastMessageAt(): String {
        // No last message time gives an empty string.
        return lastMessageAt?.let { DateFormatter.Default.formatDate(it) } ?: ""
    }

    /**
     * Returns formatted last message preview.
     */
    fun Channel.lastMessagePreview(): String {
        // Uses the first message in the list; an empty list or a null preview body gives an empty
        // string.
        return messages.firstOrNull()?.let { message ->
            (if (PollMessages.isPoll(message)) "Poll" else message.previewText())?.let { body ->
                val prefix = when {
                    // Own messages get no prefix; only event and group channels name another
                    // sender.
                    message.user.id == membership?.userId -> ""
                    else -> when (channelKind()) {
                        ChannelKind.Event,
                        ChannelKind.Group -> "${message.user.name}: "
                        ChannelKind.Messaging -> ""
                    }
                }
                prefix + body
            }
        } ?: ""
    }

    /**
     * Returns `true` if the user has merchant flag in their extraData.
     */
    fun User.isMerchant(): Boolean =
        this.extraData["merchant"] as? Boolean ?: false

    /**
     * Returns the other user in the channel (for direct chats).
     */
    fun Channel.otherUser(): User? =
        this.members.firstOrNull { it.userId != membership?.userId }?.user

    /** Returns unread messages count */
    fun Channel.unreadCount(): Int =
        if (membership != null) unreadCount else 0

    /**
     * Returns `true` if the channel is muted by the current user.
     */
    fun Channel.isMuted(): Boolean {
        // With no connected user, the result is false.
        return ChatClient.instance().clientState.user.value
            ?.channelMutes
            ?.any { it.channel?.cid == this.cid }
            ?: false
    }

    /**
     * Only a Boolean true counts; a String "true" yields false.
     */
    fun Channel.isPublic() = extraData["public"] == true

    /**
     * Returns chat room category classification.
     */
    fun Channel.channelCategory(): ChatRoomType {
        return when (channelKind()) {
            ChannelKind.Event -> ChatRoomType.Event
            ChannelKind.Group -> if (this.extraData["public"] == true) ChatRoomType.PublicGroup else ChatRoomType.Group
            // A missing other user is classified as Personal.
            ChannelKind.Messaging -> if (otherUser()?.isMerchant() == true) ChatRoomType.Merchant else ChatRoomType.Personal
        }
    }
    // endregion

    // region Channel Filtering

    /**
     * Returns `true` if this channel matches the provided [ChannelFilter] type.
     *
     * Filter logic:
     * - [ChannelFilter.Personal]: Direct messaging channels with non-merchant users
     * - [ChannelFilter.Events]: Channels of type "event"
     * - [ChannelFilter.Merchants]: Direct messaging channels with merchant users
     * - [ChannelFilter.GroupChats]: Non-public group channels, or public ones the user is a member of
     * - [ChannelFilter.PublicGroupChats]: Public group channels the user is not a member of
     */
    fun Channel.matchesFilter(chatFilter: ChannelFilter): Boolean {
        return when (chatFilter) {
            ChannelFilter.Personal -> {
                // Comparing to false excludes channels with no other user, so they match neither
                // Personal nor Merchants.
                channelKind() == ChannelKind.Messaging && otherUser()?.isMerchant() == false
            }
        
            ChannelFilter.Events -> {
                channelKind() == ChannelKind.Event
            }
        
            ChannelFilter.Merchants -> {
                channelKind() == ChannelKind.Messaging && otherUser()?.isMerchant() == true
            }
        
            ChannelFilter.GroupChats -> {
                // Membership splits public groups between this filter and PublicGroupChats, so a
                // channel never matches both.
                channelKind() == ChannelKind.Group && (!isPublic() || this.membership != null)
            }
        
            ChannelFilter.PublicGroupChats -> {
                channelKind() == ChannelKind.Group && isPublic() && this.membership == null
            }
        }
    }
    // endregion
