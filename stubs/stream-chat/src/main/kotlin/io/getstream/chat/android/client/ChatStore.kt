// Part of the stand-in for Stream's chat SDK (not served by the registry): the in-memory store that plays
// Stream's chat server for every user of the process. It holds the users, the channels (type:id cids)
// with their members, messages, reactions and read state, and sends each change to the clients that
// see it (members of the channel, or clients watching it).
package io.getstream.chat.android.client

import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.ChannelMute
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

internal object ChatStore {

    private class ChannelRecord(
        val type: String,
        val id: String,
        val createdById: String,
        val createdAt: Date,
        val name: String,
        val image: String,
        val disabled: Boolean,
        val extraData: Map<String, Any>,
    ) {
        /** Member user id to the time it joined, in joining order. */
        val members = LinkedHashMap<String, Date>()

        /** Every message, replies included, oldest first; reactions are kept apart. */
        val messages = ArrayList<Message>()
        val reactions = HashMap<String, MutableList<Reaction>>()

        /** Member user id to how many of [messages] it has read. */
        val read = HashMap<String, Int>()

        val cid get() = "$type:$id"
    }

    private val users = LinkedHashMap<String, User>()
    private val channels = LinkedHashMap<String, ChannelRecord>()
    private val clients = CopyOnWriteArrayList<ChatClient>()
    private val devices = HashMap<String, LinkedHashMap<String, Device>>()

    /** Registers [user] (its name, image and fields merged into what the store knows) for [client]. */
    fun connect(client: ChatClient, user: User): User {
        val known = synchronized(this) {
            val old = users[user.id]
            val merged = old?.copy(
                name = user.name.ifEmpty { old.name },
                image = user.image.ifEmpty { old.image },
                extraData = old.extraData + user.extraData,
            ) ?: user
            users[user.id] = merged
            merged
        }
        clients.addIfAbsent(client)
        return known
    }

    fun disconnect(client: ChatClient) {
        clients.remove(client)
    }

    /** Keeps [device] as one of [userId]'s push devices (one per token: a token moves to the user who added it last). */
    fun addDevice(userId: String, device: Device) = synchronized(this) {
        devices.values.forEach { it.remove(device.token) }
        devices.getOrPut(userId) { LinkedHashMap() }[device.token] = device
    }

    fun devices(userId: String): List<Device> = synchronized(this) { devices[userId]?.values?.toList().orEmpty() }

    fun isMember(cid: String, userId: String): Boolean = synchronized(this) {
        channels[cid]?.members?.containsKey(userId) == true
    }

    fun queryChannels(viewerId: String, request: QueryChannelsRequest): List<Channel> = synchronized(this) {
        channels.values
            .map { snapshot(it, viewerId) }
            .filter { request.filter.matches(it) }
            .sortedWith(request.querySort.comparator)
            .drop(request.offset)
            .take(request.limit)
            .map { it.copy(members = it.members.take(request.memberLimit), messages = it.messages.takeLast(request.messageLimit)) }
    }

    /** Channel [type]:[id]; created from request.data when it does not exist and data is given. */
    fun queryChannel(viewerId: String, type: String, id: String, request: QueryChannelRequest): Channel {
        val cid = "$type:$id"
        var created = false
        val channel = synchronized(this) {
            val record = channels[cid] ?: run {
                require(request.data.isNotEmpty()) { "Channel $cid does not exist" }
                created = true
                create(viewerId, type, id, request.data)
            }
            val full = snapshot(record, viewerId)
            val messageLimit = (request.messages["limit"] as? Number)?.toInt() ?: full.messages.size
            val memberLimit = (request.members["limit"] as? Number)?.toInt() ?: full.members.size
            full.copy(members = full.members.take(memberLimit), messages = full.messages.takeLast(messageLimit))
        }
        if (created) send(ChatEvent("notification.added_to_channel", Date(), cid, user(viewerId)))
        return channel
    }

    fun addMembers(viewerId: String, type: String, id: String, memberIds: List<String>): Channel {
        val cid = "$type:$id"
        val channel = synchronized(this) {
            val record = requireNotNull(channels[cid]) { "Channel $cid does not exist" }
            val now = Date()
            memberIds.filterNot { it in record.members }.forEach {
                users.getOrPut(it) { User(id = it) }
                record.members[it] = now
                record.read[it] = record.messages.size
            }
            snapshot(record, viewerId)
        }
        send(ChatEvent("member.added", Date(), cid, user(viewerId)))
        return channel
    }

    /** Replies to message [messageId], oldest first, at most the last [limit]. */
    fun replies(viewerId: String, messageId: String, limit: Int): List<Message> = synchronized(this) {
        val record = channels.values.firstOrNull { channel -> channel.messages.any { it.id == messageId } }
            ?: throw IllegalArgumentException("Message $messageId does not exist")
        record.messages.filter { it.parentId == messageId }.takeLast(limit).map { view(record, it, viewerId) }
    }

    /**
     * Adds [message] from [viewerId] to channel [type]:[id]; only members may send. The sender has read
     * the channel up to its own message; users named "@name" or "@id" among the members are mentioned.
     */
    fun sendMessage(viewerId: String, type: String, id: String, message: Message): Message {
        val cid = "$type:$id"
        val sent = synchronized(this) {
            val record = requireNotNull(channels[cid]) { "Channel $cid does not exist" }
            check(viewerId in record.members) { "User $viewerId is not a member of $cid" }
            message.parentId?.let { parent ->
                require(record.messages.any { it.id == parent }) { "Message $parent is not in $cid" }
            }
            val stored = message.copy(
                id = message.id.ifEmpty { UUID.randomUUID().toString() },
                cid = cid,
                user = user(viewerId),
                mentionedUsers = record.members.keys.map { user(it) }.filter { member ->
                    member.id != viewerId &&
                        (message.text.contains("@${member.id}") || (member.name.isNotEmpty() && message.text.contains("@${member.name}")))
                },
                reactionCounts = emptyMap(),
                ownReactions = emptyList(),
                createdAt = Date(),
            )
            require(record.messages.none { it.id == stored.id }) { "Message ${stored.id} already exists" }
            record.messages += stored
            record.read[viewerId] = record.messages.size
            view(record, stored, viewerId)
        }
        send(ChatEvent("message.new", sent.createdAt!!, cid, sent.user, message = sent))
        return sent
    }

    /**
     * Adds [reaction] from [viewerId] to its message; it replaces the user's reaction of the same type,
     * and with [enforceUnique] every other reaction of the user to that message.
     */
    fun sendReaction(viewerId: String, reaction: Reaction, enforceUnique: Boolean): Reaction {
        val (cid, stored, message) = synchronized(this) {
            val record = channels.values.firstOrNull { channel -> channel.messages.any { it.id == reaction.messageId } }
                ?: throw IllegalArgumentException("Message ${reaction.messageId} does not exist")
            check(viewerId in record.members) { "User $viewerId is not a member of ${record.cid}" }
            val list = record.reactions.getOrPut(reaction.messageId) { ArrayList() }
            list.removeAll { it.userId == viewerId && (enforceUnique || it.type == reaction.type) }
            val stored = reaction.copy(userId = viewerId, user = user(viewerId), createdAt = Date())
            list += stored
            Triple(record.cid, stored, view(record, record.messages.first { it.id == reaction.messageId }, viewerId))
        }
        send(ChatEvent("reaction.new", stored.createdAt!!, cid, stored.user, message = message, reaction = stored))
        return stored
    }

    /** [viewerId] has read every message of channel [type]:[id]. */
    fun markRead(viewerId: String, type: String, id: String) {
        val cid = "$type:$id"
        synchronized(this) {
            val record = requireNotNull(channels[cid]) { "Channel $cid does not exist" }
            check(viewerId in record.members) { "User $viewerId is not a member of $cid" }
            record.read[viewerId] = record.messages.size
        }
        send(ChatEvent("message.read", Date(), cid, user(viewerId)))
    }

    /** [viewerId] has read channel [type]:[id] up to the message before [messageId], which is unread again. */
    fun markUnread(viewerId: String, type: String, id: String, messageId: String) {
        val cid = "$type:$id"
        synchronized(this) {
            val record = requireNotNull(channels[cid]) { "Channel $cid does not exist" }
            check(viewerId in record.members) { "User $viewerId is not a member of $cid" }
            val index = record.messages.indexOfFirst { it.id == messageId }
            require(index >= 0) { "Message $messageId is not in $cid" }
            record.read[viewerId] = index
        }
        send(ChatEvent("notification.mark_unread", Date(), cid, user(viewerId)))
    }

    /** Takes [memberIds] out of channel [type]:[id]. */
    fun removeMembers(viewerId: String, type: String, id: String, memberIds: List<String>): Channel {
        val cid = "$type:$id"
        val channel = synchronized(this) {
            val record = requireNotNull(channels[cid]) { "Channel $cid does not exist" }
            memberIds.forEach {
                record.members.remove(it)
                record.read.remove(it)
            }
            snapshot(record, viewerId)
        }
        send(ChatEvent("member.removed", Date(), cid, user(viewerId)))
        return channel
    }

    /** Mutes ([muted]) or unmutes channel [type]:[id] for [viewerId]; the user as it is afterwards. */
    fun setChannelMuted(viewerId: String, type: String, id: String, muted: Boolean): User {
        val cid = "$type:$id"
        val updated = synchronized(this) {
            val record = requireNotNull(channels[cid]) { "Channel $cid does not exist" }
            val me = user(viewerId)
            val others = me.channelMutes.filterNot { it.channel?.cid == cid }
            val mutes = if (muted) others + ChannelMute(snapshot(record, viewerId)) else others
            me.copy(channelMutes = mutes).also { users[viewerId] = it }
        }
        send(ChatEvent("notification.channel_mutes_updated", Date(), cid, updated))
        return updated
    }

    /**
     * Channel [type]:[id] as the app's backend made or changed it (see ChatServer): its name, image, extra data
     * and members (user id to name); what it held stays. Members no longer named are taken out.
     */
    fun upsertChannel(type: String, id: String, createdById: String, name: String, image: String, extraData: Map<String, Any>, members: Map<String, String>) {
        val cid = "$type:$id"
        synchronized(this) {
            val old = channels[cid]
            val record = ChannelRecord(type, id, old?.createdById ?: createdById, old?.createdAt ?: Date(), name, image, old?.disabled ?: false, extraData)
            old?.let { record.members += it.members; record.messages += it.messages; record.reactions += it.reactions; record.read += it.read }
            (record.members.keys - members.keys).forEach { record.members.remove(it); record.read.remove(it) }
            members.forEach { (userId, userName) ->
                val known = users[userId]
                if (known == null || known.name.isEmpty()) users[userId] = (known ?: User(id = userId)).copy(name = userName)
                if (userId !in record.members) {
                    record.members[userId] = Date()
                    record.read[userId] = record.messages.size
                }
            }
            channels[cid] = record
        }
        send(ChatEvent("channel.updated", Date(), cid, user(createdById)))
    }

    /** Channel [type]:[id] is gone, as the app's backend deleted it; its members hear of it too. */
    fun deleteChannel(type: String, id: String) {
        val members = synchronized(this) { channels.remove("$type:$id")?.members?.keys?.toSet().orEmpty() }
        val event = ChatEvent("channel.deleted", Date(), "$type:$id")
        clients.forEach { it.deliver(event, members) }
    }

    private fun create(creatorId: String, type: String, id: String, data: Map<String, Any>): ChannelRecord {
        val record = ChannelRecord(
            type = type,
            id = id,
            createdById = creatorId,
            createdAt = Date(),
            name = data["name"] as? String ?: "",
            image = data["image"] as? String ?: "",
            disabled = data["disabled"] == true,
            extraData = data - setOf("members", "name", "image", "disabled"),
        )
        (data["members"] as? List<*>).orEmpty().map { it.toString() }.forEach {
            users.getOrPut(it) { User(id = it) }
            record.members[it] = record.createdAt
            record.read[it] = 0
        }
        channels[record.cid] = record
        return record
    }

    fun user(id: String): User = synchronized(this) { users[id] ?: User(id = id) }

    /** The channel as [viewerId] sees it: its membership, unread count, and the top-level messages. */
    private fun snapshot(record: ChannelRecord, viewerId: String): Channel {
        val topLevel = record.messages.filter { it.parentId == null }
        val joined = record.members[viewerId]
        return Channel(
            id = record.id,
            type = record.type,
            name = record.name,
            image = record.image,
            createdBy = user(record.createdById),
            members = record.members.map { (userId, at) -> Member(user(userId), at) },
            memberCount = record.members.size,
            membership = joined?.let { Member(user(viewerId), it) },
            messages = topLevel.map { view(record, it, viewerId) },
            unreadCount = if (joined == null) 0 else record.messages.drop(record.read[viewerId] ?: 0)
                .count { it.parentId == null && it.user.id != viewerId },
            lastMessageAt = topLevel.lastOrNull()?.createdAt,
            createdAt = record.createdAt,
            disabled = record.disabled,
            extraData = record.extraData,
        )
    }

    /** A message with its sender's current profile, reaction counts, and [viewerId]'s own reactions. */
    private fun view(record: ChannelRecord, message: Message, viewerId: String): Message {
        val reactions = record.reactions[message.id].orEmpty()
        return message.copy(
            user = user(message.user.id),
            reactionCounts = reactions.groupingBy { it.type }.eachCount(),
            ownReactions = reactions.filter { it.userId == viewerId },
        )
    }

    private fun send(event: ChatEvent) {
        clients.forEach { it.deliver(event) }
    }
}
