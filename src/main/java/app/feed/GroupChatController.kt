package app.feed

import app.model2.Attachment2
import app.model2.GroupChat
import app.model2.RelationState
import kotlinx.coroutines.flow.StateFlow

/**
 * One group chat: its state (a DataState.Data holding the GroupChat once loaded) and what can be
 * done with it. Each change publishes the chat as the server returns it.
 */
interface GroupChatController {
    val state: StateFlow<DataState<GroupChat>>

    /** Loads the chat. */
    fun start()

    suspend fun leave()

    suspend fun delete()

    suspend fun update(name: String?, memberIds: List<String>?, picture: Attachment2?, isPrivate: Boolean?)

    suspend fun removeMember(userId: String)

    suspend fun makeAdmin(userId: String)

    /** Shows a connection change on the member it concerns; the server is not called. */
    fun updateConnection(userId: String, connection: RelationState)
}
