// Stands in for the message models of Stream's chat SDK (io.getstream.chat.android.models), which the
// registry does not serve: messages, their attachments and reactions, drafts, threads, commands, polls.
package io.getstream.chat.android.models

import java.util.Date

/**
 * A message of channel [cid]. [reactionCounts] counts the reactions by type; [ownReactions] are those of
 * the viewing user. A message with a [parentId] is a reply in that message's thread.
 */
data class Message(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val user: User = User(),
    val parentId: String? = null,
    val attachments: List<Attachment> = emptyList(),
    val mentionedUsers: List<User> = emptyList(),
    val reactionCounts: Map<String, Int> = emptyMap(),
    val ownReactions: List<Reaction> = emptyList(),
    val createdAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

/** A file, image or link attached to a message; [type] is "image", "video", "giphy", "file", "link"... */
data class Attachment(
    val type: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

/** A reaction of type [type] ("like", "love"...) by [userId] to message [messageId]. */
data class Reaction(
    val messageId: String = "",
    val type: String = "",
    val score: Int = 1,
    val userId: String = "",
    val user: User? = null,
    val createdAt: Date? = null,
    val extraData: Map<String, Any> = emptyMap(),
)

/** A message being written and not sent yet. */
data class DraftMessage(
    val id: String = "",
    val cid: String = "",
    val text: String = "",
    val parentId: String? = null,
)

/** The replies to one message. */
data class Thread(
    val parentMessageId: String,
    val cid: String,
    val replies: List<Message> = emptyList(),
)

/** A slash command of a channel, e.g. name "mute", args "[@username]". */
data class Command(
    val name: String,
    val args: String,
)

/** What a new poll asks and offers. */
data class PollConfig(
    val name: String,
    val options: List<String> = emptyList(),
)

/** A device that receives push messages. */
data class Device(
    val token: String,
    val pushProvider: String,
    val providerName: String? = null,
)

/** Where a locally kept item stands against the server. */
enum class SyncStatus { SYNC_NEEDED, IN_PROGRESS, COMPLETED, FAILED_PERMANENTLY }

/** Where the chat client stands: COMPLETE once a user is connected. */
enum class InitializationState { NOT_INITIALIZED, INITIALIZING, COMPLETE }
