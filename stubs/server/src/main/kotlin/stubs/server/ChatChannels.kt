package stubs.server

import io.getstream.chat.android.client.ChatServer

private class ChannelInfo(val name: String, val image: String, val members: List<String>, val extraData: Map<String, Any>)

/**
 * Keeps the chat server's channels in step with this backend, as the app's backend keeps Stream's (here the chat
 * stand-in's, through ChatServer: it lives in this process when the tests start the backend): a channel for each
 * connection ("messaging:id", with its status), group chat ("group:id", with its name, image, admins and
 * visibility) and event chat ("event:id", with the members who RSVP'd). Only channels that changed since they
 * were sent last are sent again; a channel sent before whose connection or chat is gone (or whose members
 * blocked one another) is deleted.
 */
fun Backend.syncChannels() {
    val wanted = chats.values.associate {
        val data = mapOf("admins" to it.admins.toList(), "public" to it.public) + (if (it.type == "event") mapOf("eventId" to it.id) else emptyMap())
        it.channelId to ChannelInfo(it.name, it.image, it.members.toList(), data)
    } + connections.filter { it.status != "declined" && !blocked(it.startedBy, it.other) }.associate {
        it.id to ChannelInfo("", "", listOf(it.startedBy, it.other), mapOf("status" to it.status, "connectionId" to it.id))
    }
    for ((cid, info) in wanted) {
        val key = listOf(info.name, info.image, info.members, info.extraData)
        if (info.members.isEmpty() || syncedChannels[cid] == key) continue
        val (type, id) = cid.split(':', limit = 2)
        ChatServer.upsertChannel(type, id, info.members.first(), info.name, info.image, info.extraData, info.members.associateWith { users[it]?.name.orEmpty() })
        syncedChannels[cid] = key
    }
    for (cid in syncedChannels.keys - wanted.keys) {
        val (type, id) = cid.split(':', limit = 2)
        ChatServer.deleteChannel(type, id)
        syncedChannels.remove(cid)
    }
}
