package stubs.server

/**
 * The chat service's server side, as the app's backend calls it (Stream's, which the app's chat client
 * reads): the backend keeps there a channel for each connection ("messaging:id"), group chat ("group:id")
 * and event chat ("event:id"), with the members it knows, and posts the message a connection request carries.
 */
interface ChatService {
    /**
     * Channel [cid] ("type:id") exists, named [name], with exactly [members] (user id to name, the first its
     * maker), and [extraData] set on it.
     */
    fun upsertChannel(cid: String, name: String, members: Map<String, String>, extraData: Map<String, Any>)

    /** [userId] writes [text] in channel [cid]. */
    fun sendMessage(cid: String, userId: String, text: String)
}

private class ChannelInfo(val name: String, val members: List<String>, val extraData: Map<String, Any>)

/**
 * Tells the chat service of each channel whose members or data changed since it was told last: a connection's
 * channel carries its status, a chat's its event, admins and whether it is public.
 */
fun Backend.syncChannels() {
    val service = chatService ?: return
    val wanted = chats.values.associate {
        val data = mapOf("admins" to it.admins.toList(), "public" to it.public) + (if (it.type == "event") mapOf("eventId" to it.id) else emptyMap())
        it.channelId to ChannelInfo(it.name, it.members.toList(), data)
    } + connections.filter { it.status != "declined" }.associate {
        it.id to ChannelInfo("", listOf(it.startedBy, it.other), mapOf("status" to it.status, "connectionId" to it.id))
    }
    for ((cid, info) in wanted) {
        val key = listOf(info.name, info.members, info.extraData)
        if (info.members.isEmpty() || syncedChannels[cid] == key) continue
        service.upsertChannel(cid, info.name, info.members.associateWith { users[it]?.name.orEmpty() }, info.extraData)
        syncedChannels[cid] = key
    }
}
