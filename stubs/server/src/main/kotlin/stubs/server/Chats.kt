/*
 * Keeps group and event chats in the in-memory chats map. Handlers find a chat by its first path
 * group, and a private chat reads as not found to non-members. They check admin rights where
 * needed, change the chat's member and admin sets, and mostly reply with a DTO that lists only
 * members who have user records. Members keep insertion order, so the earliest-added remaining
 * member is the one made admin when a chat loses its last admin.
 */
package stubs.server

import com.quanotra.shared.remote.dto.GroupChatDataResponse
import com.quanotra.shared.remote.dto.GroupChatDto
import com.quanotra.shared.remote.dto.GroupChatResponse
import com.quanotra.shared.remote.dto.RemoveMemberGroupChatDataResponse
import com.quanotra.shared.remote.dto.RemoveMemberGroupChatResponse
import io.getstream.chat.android.client.ChatServer

/** A group chat, or (type "event", same id as its event) the chat of an event's organizer and attendees. */
class Chat(val id: String, val type: String, val channelId: String, var name: String, var image: String, var public: Boolean) {
    val members = LinkedHashSet<String>()
    val admins = LinkedHashSet<String>()
}

private fun Backend.chat(call: Call): Chat {
    val chat = chats[call.params[0]]?.takeIf { c -> call.query("type").let { it == null || it == c.type } } ?: notFound("Group chat")
    if (!chat.public && call.userId !in chat.members) notFound("Group chat")
    return chat
}

private fun Backend.administered(call: Call): Chat =
    chat(call).also { if (call.userId !in it.admins) forbidden("Only an admin does this") }

private fun Backend.chatReply(chat: Chat, viewer: String) = ok(GroupChatDataResponse(GroupChatResponse(chatDto(chat, viewer))))

private fun Backend.chatDto(chat: Chat, viewer: String) = GroupChatDto(
    id = chat.id, channelId = chat.channelId, name = chat.name, image = chat.image,
    members = chat.members.mapNotNull(users::get).map { withConnection(it, viewer) },
    admins = chat.admins.toList(), public = chat.public,
)

/** userIds come comma-separated; unknown users and those blocked either way are left out. */
private fun Backend.memberIds(call: Call, field: String?): List<String>? =
    field?.split(',')?.map { it.trim() }?.filter { it in users && !blocked(call.userId, it) }

fun Backend.createChat(call: Call): Reply {
    val id = newId()
    val chat = Chat(id, "group", "group:$id", call.requireField("name"), "", call.field("public")?.toBooleanStrictOrNull() ?: false)
    call.files("image").firstOrNull()?.let { chat.image = store(it).url }
    chat.members += call.userId
    chat.members += memberIds(call, call.field("userIds")).orEmpty()
    chat.admins += call.userId
    chats[id] = chat
    return chatReply(chat, call.userId)
}

fun Backend.getChat(call: Call): Reply = chatReply(chat(call), call.userId)

/** Given userIds become the members; the admins stay. */
fun Backend.updateChat(call: Call): Reply {
    val chat = administered(call)
    call.field("name")?.let { chat.name = it }
    call.field("public")?.let { chat.public = it.toBooleanStrictOrNull() ?: badRequest("Bad public") }
    call.files("image").firstOrNull()?.let { chat.image = store(it).url }
    memberIds(call, call.field("userIds"))?.let { ids ->
        chat.members.retainAll(chat.admins)
        chat.members += ids
    }
    return chatReply(chat, call.userId)
}

fun Backend.deleteChat(call: Call): Reply {
    val chat = administered(call)
    if (call.bool("confirm") != true) badRequest("Deleting a group chat needs confirm=true")
    chats.remove(chat.id)
    ChatServer.deleteChannel(chat.type, chat.id)
    return Reply.NoContent
}

fun Backend.makeAdmin(call: Call): Reply {
    val chat = administered(call)
    val target = call.params[1]
    if (target !in chat.members) notFound("Member")
    chat.admins += target
    return chatReply(chat, call.userId)
}

/** I join a public chat myself; an admin adds anyone else. */
fun Backend.addMember(call: Call): Reply {
    val target = call.params[1]
    val chat = if (target == call.userId) chat(call).also { if (!it.public) forbidden("The group chat is private") } else administered(call)
    user(target)
    if (blocked(call.userId, target)) forbidden("Blocked")
    chat.members += target
    return Reply.NoContent
}

/** I leave, or an admin removes a member. A chat left empty is gone; a chat left without admin gets its oldest member as admin. */
fun Backend.removeMember(call: Call): Reply {
    val target = call.params[1]
    val chat = if (target == call.userId) chat(call) else administered(call)
    if (!chat.members.remove(target)) notFound("Member")
    chat.admins.remove(target)
    if (chat.members.isEmpty()) {
        chats.remove(chat.id)
        ChatServer.deleteChannel(chat.type, chat.id)
        return ok(RemoveMemberGroupChatDataResponse(RemoveMemberGroupChatResponse(null)))
    }
    if (chat.admins.isEmpty()) chat.admins += chat.members.first()
    return ok(RemoveMemberGroupChatDataResponse(RemoveMemberGroupChatResponse(chatDto(chat, call.userId))))
}
