package app.billing

import android.content.Context
import app.analytics.TrackerDispatcher
import app.database.DatabaseProvider
import app.database.UserRepository
import app.repository.ChatRepository
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelsRequest
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.User
import com.quanotra.ui.main.chat.calls.CallActivity
import io.getstream.video.android.core.Call
import io.getstream.video.android.core.StreamVideo
import io.getstream.video.android.core.StreamVideoBuilder
import io.getstream.video.android.model.StreamCallId
import io.getstream.video.android.ui.common.StreamCallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.UUID

/**
 * The chat session of the signed-in user over Stream Chat: connects the user with the stream token the
 * backend handed out at log-in (kept on the local user row), disconnects on log-out, counts the
 * unread channels, and remembers the channel on screen so that pushes for it are not shown.
 * Chat is active only while MainActivity is resumed.
 */
class ChatSession(
    private val enableDebugLogs: Boolean,
    private val context: Context,
    private val sdk: ChatRepository,
    private val tracking: TrackerDispatcher,
) {
    private val client = ChatClient.instance()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val users = UserRepository(DatabaseProvider(context))
    private val unreadFlow = MutableStateFlow(0)

    var isActive: Boolean = false
        private set
    var channelId: String? = null
        private set
    var channel: Channel? = null
        private set

    /** The number of channels of the user with unread messages. */
    val unreadChannels2: StateFlow<Int> = unreadFlow

    /** The call now ringing or running, if any. */
    val call: Call? get() = StreamVideo.instanceState.value?.state?.ringingCall?.value

    init {
        client.subscribe { scope.launch { countUnread() } }
        scope.launch {
            sdk.names.collect { user ->
                if (user == null) disconnect() else connect(user.id, user.name)
            }
        }
    }

    private fun connect(userId: String, name: String) {
        val token = users.findUser()?.getStreamToken ?: return
        if (client.clientState.user.value?.id == userId) return
        if (client.clientState.user.value != null) client.disconnect().execute()
        client.connectUser(User(id = userId, name = name), token).execute()
        StreamVideoBuilder(context, io.getstream.video.android.model.User(id = userId, name = name)).build()
        if (enableDebugLogs) Timber.d("Chat connected as $userId")
        countUnread()
    }

    private fun disconnect() {
        if (client.clientState.user.value == null) return
        client.disconnect().execute()
        StreamVideo.instanceState.value?.logOut()
        unreadFlow.value = 0
    }

    private fun countUnread() {
        val me = client.clientState.user.value?.id ?: return
        val channels = runCatching {
            client.queryChannels(QueryChannelsRequest(filter = Filters.`in`("members", me), limit = 100)).execute()
        }.getOrNull() ?: return
        unreadFlow.value = channels.count { it.unreadCount > 0 }
    }

    fun setActive(active: Boolean) {
        isActive = active
    }

    fun setChannel(channel: Channel) {
        this.channel = channel
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    fun clearChannelId() {
        channelId = null
        channel = null
    }

    /** The channel with cid [channelId] ("type:id"), watched; null when it can't be had. */
    suspend fun fetchChannel(channelId: String): Channel? = withContext(Dispatchers.IO) {
        val type = channelId.substringBefore(':', "messaging")
        val id = channelId.substringAfter(':')
        val request = QueryChannelRequest(state = true, watch = true, presence = true)
        runCatching { client.queryChannel(type, id, request).execute() }
            .onFailure { Timber.w(it, "Channel $channelId not fetched") }
            .getOrNull()
    }

    /** Rings [memberIds] in a new audio call of the signed-in user, on the call screen. */
    fun startAudioCall(context: Context, memberIds: List<String>) {
        if (StreamVideo.instanceState.value == null) return
        val cid = StreamCallId("audio_call", UUID.randomUUID().toString())
        val action = "io.getstream.video.android.action.OUTGOING_CALL"
        context.startActivity(StreamCallActivity.callIntent(context, cid, memberIds, leaveWhenLastInCall = true, action = action, clazz = CallActivity::class.java))
    }
}
