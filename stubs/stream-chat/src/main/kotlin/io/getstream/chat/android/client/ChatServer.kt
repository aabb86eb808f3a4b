// Part of the stand-in for Stream's chat SDK (not served by the registry): the chat server's side that the
// app's backend calls with its own key, as the real backend keeps a group chat's channel and members in step
// with its own record. The stand-in backend (stubs/server) calls it; it changes the in-memory store
// (ChatStore), and the clients that see the channel hear of it.
package io.getstream.chat.android.client

object ChatServer {
    /** Makes or changes channel [type]:[id]; [members] maps each member's user id to its name. */
    @JvmStatic
    fun upsertChannel(type: String, id: String, createdById: String, name: String, image: String, extraData: Map<String, Any>, members: Map<String, String>) =
        ChatStore.upsertChannel(type, id, createdById, name, image, extraData, members)

    /** User [userId] writes [text] in channel [cid] (type:id), as a message the backend posts for it. */
    @JvmStatic
    fun sendMessage(cid: String, userId: String, text: String) {
        val (type, id) = cid.split(':', limit = 2)
        ChatStore.sendMessage(userId, type, id, io.getstream.chat.android.models.Message(text = text))
    }

    @JvmStatic
    fun deleteChannel(type: String, id: String) = ChatStore.deleteChannel(type, id)

    /** User [id] as the chat server knows it (its name and image; an id alone for one it never heard of). */
    @JvmStatic
    fun user(id: String) = ChatStore.user(id)
}
