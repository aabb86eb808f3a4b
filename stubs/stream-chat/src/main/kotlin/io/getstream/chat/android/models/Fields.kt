// Part of the stand-in for Stream's chat SDK (not served by the registry): the named fields of the
// models that filters (Filters) and sorts (QuerySortByField) read, as the chat server names them.
package io.getstream.chat.android.models

/** The value of [field] on a channel, user, member or message; other names read its extraData. */
internal fun fieldValue(item: Any, field: String): Any? = when (item) {
    is Channel -> when (field) {
        "id" -> item.id
        "type" -> item.type
        "cid" -> item.cid
        "name" -> item.name
        "image" -> item.image
        "disabled" -> item.disabled
        "members" -> item.members.map { it.userId }
        "member_count" -> item.memberCount
        "created_by_id" -> item.createdBy.id
        "created_at" -> item.createdAt
        "last_message_at" -> item.lastMessageAt
        "last_updated" -> listOfNotNull(item.lastMessageAt, item.createdAt).maxOrNull()
        "unread_count" -> item.unreadCount
        else -> item.extraData[field]
    }
    is User -> when (field) {
        "id" -> item.id
        "name" -> item.name
        "image" -> item.image
        else -> item.extraData[field]
    }
    is Member -> when (field) {
        "id", "user_id" -> item.userId
        "name" -> item.user.name
        "created_at" -> item.createdAt
        else -> item.user.extraData[field]
    }
    is Message -> when (field) {
        "id" -> item.id
        "cid" -> item.cid
        "text" -> item.text
        "user_id" -> item.user.id
        "parent_id" -> item.parentId
        "created_at" -> item.createdAt
        else -> item.extraData[field]
    }
    else -> null
}

/** Equality as the server compares JSON values: numbers by value, whatever their Kotlin type. */
internal fun sameValue(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

/** Order of two field values: numbers by value, then dates, strings, booleans; null sorts last. */
internal fun compareFieldValues(a: Any?, b: Any?): Int = when {
    a == null && b == null -> 0
    a == null -> 1
    b == null -> -1
    a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
    a is java.util.Date && b is java.util.Date -> a.compareTo(b)
    a is String && b is String -> a.compareTo(b, ignoreCase = true)
    a is Boolean && b is Boolean -> a.compareTo(b)
    else -> a.toString().compareTo(b.toString())
}
