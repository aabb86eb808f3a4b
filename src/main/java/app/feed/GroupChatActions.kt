package app.feed

import app.model2.Attachment2
import app.model2.GroupChat

/**
 * The server calls of one group chat. A null argument of update leaves that field unchanged.
 */
interface GroupChatActions {
    suspend fun load(): GroupChat

    suspend fun leave()

    suspend fun delete()

    suspend fun update(name: String?, memberIds: List<String>?, picture: Attachment2?, isPrivate: Boolean?): GroupChat

    /** Null when the server returns no group chat. */
    suspend fun removeMember(userId: String): GroupChat?

    suspend fun makeAdmin(userId: String): GroupChat
}
