// Stands in for the repository interfaces of Stream's chat SDK
// (io.getstream.chat.android.client.persistance.repository), which the registry does not serve: the
// local cache the client may keep of the server's data. The app implements them (app/chat/noop).
package io.getstream.chat.android.client.persistance.repository

import io.getstream.chat.android.client.query.QueryChannelsSpec
import io.getstream.chat.android.client.query.pagination.AnyChannelPaginationRequest
import io.getstream.chat.android.client.sync.SyncState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.DraftMessage
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.Thread
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySorter
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

interface ChannelRepository {
    suspend fun clear()
    suspend fun selectMembersForChannel(cid: String): List<Member>
    suspend fun selectChannelsSyncNeeded(limit: Int): List<Channel>
    suspend fun selectChannel(cid: String): Channel?
    suspend fun selectChannels(cids: List<String>): List<Channel>
    suspend fun insertChannel(channel: Channel)
    suspend fun insertChannels(channels: Collection<Channel>)
    suspend fun updateChannelMessage(message: Message)
    suspend fun deleteChannel(cid: String)
    suspend fun updateLastMessageForChannel(cid: String, lastMessage: Message)
    suspend fun deleteChannelMessage(message: Message)
    suspend fun updateMembersForChannel(cid: String, members: List<Member>)
    suspend fun setChannelDeletedAt(cid: String, deletedAt: Date)
    suspend fun evictChannel(cid: String)
}

interface MessageRepository {
    suspend fun clear()
    suspend fun selectDraftMessages(): List<DraftMessage>
    suspend fun selectMessagesWithPoll(pollId: String): List<Message>
    suspend fun selectDraftMessagesByCid(cid: String): DraftMessage?
    suspend fun insertDraftMessage(message: DraftMessage)
    suspend fun deleteDraftMessage(message: DraftMessage)
    suspend fun selectMessages(messageIds: List<String>): List<Message>
    suspend fun selectMessagesForChannel(cid: String, pagination: AnyChannelPaginationRequest?): List<Message>
    suspend fun selectMessagesForThread(messageId: String, limit: Int): List<Message>
    suspend fun selectMessageIdsBySyncState(syncStatus: SyncStatus): List<String>
    suspend fun deleteChannelMessagesBefore(cid: String, hideMessagesBefore: Date)
    suspend fun insertMessages(messages: List<Message>)
    suspend fun deleteChannelMessages(cid: String)
    suspend fun deleteDraftMessagesByCid(cid: String)
    suspend fun insertMessage(message: Message)
    suspend fun deleteChannelMessage(message: Message)
    suspend fun deleteMessage(messageId: String)
}

interface QueryChannelsRepository {
    suspend fun clear()
    suspend fun selectBy(filter: FilterObject, querySort: QuerySorter<Channel>): QueryChannelsSpec?
    suspend fun insertQueryChannels(queryChannelsSpec: QueryChannelsSpec)
}

interface ReactionRepository {
    suspend fun clear()
    suspend fun selectReactionById(id: Int): Reaction?
    suspend fun selectUserReactionToMessage(reactionType: String, messageId: String, userId: String): Reaction?
    suspend fun selectReactionsBySyncStatus(syncStatus: SyncStatus): List<Reaction>
    suspend fun insertReaction(reaction: Reaction)
    suspend fun deleteReaction(reaction: Reaction)
    suspend fun updateReactionsForMessageByDeletedDate(userId: String, messageId: String, deletedAt: Date)
}

interface SyncStateRepository {
    suspend fun clear()
    suspend fun selectSyncState(userId: String): SyncState?
    suspend fun insertSyncState(syncState: SyncState)
}

interface ThreadsRepository {
    suspend fun clear()
    suspend fun selectThread(messageId: String): Thread?
    suspend fun selectThreads(messageIds: List<String>): List<Thread>
    suspend fun insertThreads(threads: List<Thread>)
    suspend fun upsertMessagesInThread(messages: List<Message>)
    suspend fun upsertMessageInThread(message: Message)
    suspend fun deleteChannelThreads(cid: String)
}

interface UserRepository {
    suspend fun clear()
    fun observeLatestUsers(): StateFlow<Map<String, User>>
    suspend fun selectUsers(userIds: List<String>): List<User>
    suspend fun selectUser(userId: String): User?
    suspend fun insertUser(user: User)
    suspend fun insertUsers(users: Collection<User>)
    suspend fun insertCurrentUser(user: User)
}
