/*
 * Keeps one group chat in the mutableState inherited from DataStateHolder and changes it through
 * GroupChatActions. start runs the load in its own coroutine on a Default-dispatcher scope. The
 * other suspend methods run in the caller's coroutine and write whatever chat the server returns.
 * updateConnection edits the published chat in memory only.
 */
package app.feed

import app.model2.Attachment2
import app.model2.ChatType
import app.model2.GroupChat
import app.model2.RelationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loading shows Loading and then the chat or the error; the other calls throw their errors to the
 * caller and publish the chat only on success.
 */
class GroupChatControllerImpl(
    groupChatId: String,
    private val type: ChatType,
    private val actions: GroupChatActions
) : DataStateHolder<GroupChat>(groupChatId), GroupChatController {
    private val scope = CoroutineScope(Dispatchers.Default)
    private var job: Job? = null

    override fun start() {
        // Cancelling the previous load first stops an older response from overwriting a newer one.
        job?.cancel()
        job = scope.launch {
            mutableState.value = DataState.Loading
            try {
                mutableState.value = DataState.Data(actions.load())
            } catch (e: Exception) {
                // Rethrowing cancellation keeps a load cancelled by a second start from being
                // published as an Error.
                if (e is CancellationException) throw e
                mutableState.value = DataState.Error(e)
            }
        }
    }

    /**
     * leave and delete publish nothing, so the state keeps the last chat.
     */
    override suspend fun leave() {
        actions.leave()
    }

    override suspend fun delete() {
        actions.delete()
    }

    override suspend fun update(name: String?, memberIds: List<String>?, picture: Attachment2?, isPrivate: Boolean?) {
        mutableState.value = DataState.Data(actions.update(name, memberIds, picture, isPrivate))
    }

    /**
     * Unlike update and makeAdmin, a null result here is not written to the state.
     */
    override suspend fun removeMember(userId: String) {
        // Without a chat in the response the state stays as it was.
        actions.removeMember(userId)?.let { mutableState.value = DataState.Data(it) }
    }

    override suspend fun makeAdmin(userId: String) {
        mutableState.value = DataState.Data(actions.makeAdmin(userId))
    }

    override fun updateConnection(userId: String, connection: RelationState) {
        // Before the chat has loaded, or after an error, there is no member list to change.
        val chat = (mutableState.value as? DataState.Data)?.data ?: return
        val index = chat.members.indexOfFirst { it.id == userId }
        // A user who is not a member is ignored.
        if (index == -1) return
        val members = chat.members.toMutableList()
        // A new list and a new chat are built rather than editing the published one, so the
        // StateFlow receives a new value.
        members[index] = members[index].copy(connection = connection)
        mutableState.value = DataState.Data(chat.copy(members = members))
    }
}
