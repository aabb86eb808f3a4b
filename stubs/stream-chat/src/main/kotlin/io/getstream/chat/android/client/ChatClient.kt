// Stands in for ChatClient of Stream's chat SDK (io.getstream.chat.android.client), which the registry
// does not serve: one user's connection to the in-memory chat store (ChatStore) that plays the chat
// server for every user of the process. It connects a user with a token, queries and watches channels,
// sends messages and reactions, marks channels read, registers push devices, and passes on the events of the channels it sees.
package io.getstream.chat.android.client

import com.squareup.moshi.Moshi
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.ConnectedEvent
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import io.getstream.result.call.Call
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the client is: the connected user, and whether it is ready. */
class ClientState internal constructor() {
    internal val mutableUser = MutableStateFlow<User?>(null)
    internal val mutableInitializationState = MutableStateFlow(InitializationState.NOT_INITIALIZED)

    val user: StateFlow<User?> = mutableUser
    val initializationState: StateFlow<InitializationState> = mutableInitializationState
}

class ChatClient {

    val clientState = ClientState()

    private val listeners = CopyOnWriteArrayList<(ChatEvent) -> Unit>()
    private val watched = ConcurrentHashMap.newKeySet<String>()

    /**
     * Connects [user] with [token], a JWT whose payload names the user ("user_id"), as the app's backend
     * hands out. The store keeps no signing secret, so the signature is not checked; a token for another
     * user, or no JWT at all, is refused.
     */
    fun connectUser(user: User, token: String): Call<User> = Call {
        val tokenUser = tokenUserId(token)
        require(tokenUser == user.id) { "The token is not for user ${user.id}" }
        clientState.mutableInitializationState.value = InitializationState.INITIALIZING
        val me = ChatStore.connect(this, user)
        clientState.mutableUser.value = me
        clientState.mutableInitializationState.value = InitializationState.COMPLETE
        val event = ConnectedEvent(Date(), me, UUID.randomUUID().toString())
        listeners.forEach { it(event) }
        me
    }

    fun disconnect(): Call<Unit> = Call {
        ChatStore.disconnect(this)
        watched.clear()
        clientState.mutableUser.value = null
        clientState.mutableInitializationState.value = InitializationState.NOT_INITIALIZED
    }

    fun queryChannels(request: QueryChannelsRequest): Call<List<Channel>> = Call {
        ChatStore.queryChannels(currentUserId(), request)
    }

    /** Channel [channelType]:[channelId] (created from request.data if missing); watched if request.watch. */
    fun queryChannel(channelType: String, channelId: String, request: QueryChannelRequest): Call<Channel> = Call {
        val channel = ChatStore.queryChannel(currentUserId(), channelType, channelId, request)
        if (request.watch) watched += channel.cid
        channel
    }

    fun addMembers(channelType: String, channelId: String, memberIds: List<String>): Call<Channel> = Call {
        ChatStore.addMembers(currentUserId(), channelType, channelId, memberIds)
    }

    fun getReplies(messageId: String, limit: Int): Call<List<Message>> = Call {
        ChatStore.replies(currentUserId(), messageId, limit)
    }

    fun sendMessage(channelType: String, channelId: String, message: Message): Call<Message> = Call {
        ChatStore.sendMessage(currentUserId(), channelType, channelId, message)
    }

    fun sendReaction(reaction: Reaction, enforceUnique: Boolean): Call<Reaction> = Call {
        ChatStore.sendReaction(currentUserId(), reaction, enforceUnique)
    }

    fun markRead(channelType: String, channelId: String): Call<Unit> = Call {
        ChatStore.markRead(currentUserId(), channelType, channelId)
    }

    /** Marks message [messageId] of channel [channelType]:[channelId], and all after it, unread. */
    fun markUnread(channelType: String, channelId: String, messageId: String): Call<Unit> = Call {
        ChatStore.markUnread(currentUserId(), channelType, channelId, messageId)
    }

    fun removeMembers(channelType: String, channelId: String, memberIds: List<String>): Call<Channel> = Call {
        ChatStore.removeMembers(currentUserId(), channelType, channelId, memberIds)
    }

    /** Mutes the channel for the connected user; the user's channelMutes then hold it. */
    fun muteChannel(channelType: String, channelId: String): Call<Unit> = Call {
        clientState.mutableUser.value = ChatStore.setChannelMuted(currentUserId(), channelType, channelId, true)
    }

    fun unmuteChannel(channelType: String, channelId: String): Call<Unit> = Call {
        clientState.mutableUser.value = ChatStore.setChannelMuted(currentUserId(), channelType, channelId, false)
    }

    /** Registers [device] to receive the pushes of the connected user's channels. */
    fun addDevice(device: Device): Call<Unit> = Call {
        ChatStore.addDevice(currentUserId(), device)
    }

    /** The connected user's push devices. */
    fun getDevices(): Call<List<Device>> = Call {
        ChatStore.devices(currentUserId())
    }

    /** Calls [listener] with every event of a channel this client's user is a member of or watches. */
    fun subscribe(listener: (ChatEvent) -> Unit): () -> Unit {
        listeners += listener
        return { listeners -= listener }
    }

    /** Passes [event] on if this client's user is a member of its channel, watches it, or is one of [members] (of a channel gone). */
    internal fun deliver(event: ChatEvent, members: Set<String> = emptySet()) {
        val userId = clientState.user.value?.id ?: return
        val cid = event.cid ?: return
        if (userId in members || cid in watched || ChatStore.isMember(cid, userId)) listeners.forEach { it(event) }
    }

    private fun currentUserId(): String = checkNotNull(clientState.user.value) { "No user is connected" }.id

    private fun tokenUserId(token: String): String? {
        val payload = token.split('.').takeIf { it.size == 3 }?.get(1) ?: return null
        val json = runCatching { String(Base64.getUrlDecoder().decode(payload)) }.getOrNull() ?: return null
        val claims = runCatching { Moshi.Builder().build().adapter(Map::class.java).fromJson(json) }.getOrNull()
        return claims?.get("user_id") as? String
    }

    companion object {
        @Volatile
        private var default: ChatClient? = null

        /** The process's client, the one the app's screens use. */
        @JvmStatic
        fun instance(): ChatClient = default ?: synchronized(this) { default ?: ChatClient().also { default = it } }

        /** An unsigned token for [userId], of the form connectUser reads. */
        @JvmStatic
        fun devToken(userId: String): String {
            val encoder = Base64.getUrlEncoder().withoutPadding()
            val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
            val payload = encoder.encodeToString(Moshi.Builder().build().adapter(Map::class.java).toJson(mapOf("user_id" to userId)).toByteArray())
            return "$header.$payload.devtoken"
        }
    }
}
