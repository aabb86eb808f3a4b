// Stands in for the message view models and their factory of Stream's chat SDK
// (io.getstream.chat.android.compose.viewmodel.messages), which the registry does not serve: one channel's
// messages (or one thread's) as the connected user sees them, the composer that sends to it, and the
// attachment picker's state, all over the in-memory chat store.
package io.getstream.chat.android.compose.viewmodel.messages

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QueryChannelRequest
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.common.state.messages.MessageMode
import io.getstream.chat.android.ui.common.state.messages.list.MessageListState

/** Makes the three view models of channel [channelId] ("type:id"); the in-memory store needs no [context]. */
class MessagesViewModelFactory(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val channelId: String,
    private val chatClient: ChatClient = ChatClient.instance(),
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        MessageListViewModel::class.java -> MessageListViewModel(chatClient, channelId)
        MessageComposerViewModel::class.java -> MessageComposerViewModel(chatClient, channelId)
        AttachmentsPickerViewModel::class.java -> AttachmentsPickerViewModel()
        else -> throw IllegalArgumentException("MessagesViewModelFactory does not make ${modelClass.name}")
    } as T
}

/** The messages of channel [cid], kept current with the store's events; it watches the channel. */
class MessageListViewModel(
    private val chatClient: ChatClient,
    private val cid: String,
) : ViewModel() {

    var messageMode: MessageMode by mutableStateOf(MessageMode.Normal)
        private set

    private val messagesState = mutableStateOf(MessageListState())
    val currentMessagesState: State<MessageListState> get() = messagesState

    /** The message whose options are open (long press), if any. */
    var selectedMessage: Message? by mutableStateOf(null)
        private set

    /** Why the channel could not be shown, until dismissed. */
    var error: String? by mutableStateOf(null)
        private set

    private var channel: Channel? = null

    internal val currentUserId: String? get() = chatClient.clientState.user.value?.id

    val isInThread: Boolean get() = messageMode is MessageMode.MessageThread

    val isShowingOverlay: Boolean get() = selectedMessage != null

    private val unsubscribe = chatClient.subscribe { if (it.cid == cid) load() }

    init {
        load()
    }

    fun selectMessage(message: Message?) {
        selectedMessage = message
    }

    fun dismissAllMessageActions() {
        selectedMessage = null
    }

    fun openMessageThread(message: Message) {
        messageMode = MessageMode.MessageThread(message)
        load()
    }

    fun leaveThread() {
        messageMode = MessageMode.Normal
        load()
    }

    internal fun dismissError() {
        error = null
    }

    /** The list shows the newest message: a member has now read the channel. */
    internal fun markRead() {
        val shown = channel ?: return
        if (shown.membership != null && shown.unreadCount > 0) {
            chatClient.markRead(shown.type, shown.id).execute()
        }
    }

    private fun load() {
        val mode = messageMode
        try {
            val loaded = chatClient.queryChannel(cid.substringBefore(':'), cid.substringAfter(':'), QueryChannelRequest(watch = true)).execute()
            channel = loaded
            messagesState.value = if (mode is MessageMode.MessageThread) {
                val parent = loaded.messages.firstOrNull { it.id == mode.parentMessage.id } ?: mode.parentMessage
                MessageListState(listOf(parent) + chatClient.getReplies(parent.id, 100).execute(), parent.id, isLoading = false)
            } else {
                MessageListState(loaded.messages, isLoading = false)
            }
        } catch (e: RuntimeException) {
            error = e.message
            messagesState.value = messagesState.value.copy(isLoading = false)
        }
    }

    override fun onCleared() {
        unsubscribe()
    }
}

/** What the user writes to channel [cid]: the text, the attachments picked, and the thread it goes to. */
class MessageComposerViewModel(
    private val chatClient: ChatClient,
    private val cid: String,
) : ViewModel() {

    var input by mutableStateOf("")
        private set

    var attachments: List<Attachment> by mutableStateOf(emptyList())
        private set

    private var mode: MessageMode by mutableStateOf(MessageMode.Normal)
    val messageMode: MessageMode get() = mode

    /** Whether the channel's commands are listed. */
    var isShowingCommands by mutableStateOf(false)
        private set

    /** Why the last message was not sent. */
    var error: String? by mutableStateOf(null)
        private set

    fun setMessageInput(value: String) {
        input = value
    }

    fun addSelectedAttachments(selected: List<Attachment>) {
        attachments = attachments + selected
    }

    fun setMessageMode(messageMode: MessageMode) {
        mode = messageMode
    }

    fun leaveThread() {
        mode = MessageMode.Normal
    }

    fun toggleCommandsVisibility() {
        isShowingCommands = !isShowingCommands
    }

    fun dismissMessageActions() {
        isShowingCommands = false
    }

    /** A message of the current text and attachments, a reply when in a thread. */
    fun buildNewMessage(): Message = Message(
        cid = cid,
        text = input.trim(),
        parentId = (mode as? MessageMode.MessageThread)?.parentMessage?.id,
        attachments = attachments,
    )

    /** Sends [message]; the text and attachments are cleared once the store took it. */
    fun sendMessage(message: Message) {
        error = try {
            chatClient.sendMessage(cid.substringBefore(':'), cid.substringAfter(':'), message).execute()
            input = ""
            attachments = emptyList()
            null
        } catch (e: RuntimeException) {
            e.message
        }
    }
}

/** Whether the attachment picker is open. */
class AttachmentsPickerViewModel : ViewModel() {
    var isShowingAttachments by mutableStateOf(false)
        private set

    fun changeAttachmentState(showAttachments: Boolean) {
        isShowingAttachments = showAttachments
    }
}
