// Stands in for the DTO adapters of Stream's chat SDK (io.getstream.chat.android.client.parser2.adapters),
// which the registry does not serve: Moshi adapters (@FromJson/@ToJson) between the wire models of
// api2.model.dto and JSON, with the server's snake_case names and each DTO's extraData flattened into
// its JSON object.
package io.getstream.chat.android.client.parser2.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import io.getstream.chat.android.client.api2.model.dto.AttachmentDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamChannelDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamMessageDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamModerationDetailsDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamReactionDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamUserDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamChannelDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamMemberDataDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamMemberDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamMessageDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamReactionDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamUserDto

object DownstreamUserDtoAdapter {
    private val known = setOf("id", "name", "image")

    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): DownstreamUserDto =
        DownstreamUserDto(json.required("id"), json.string("name"), json.string("image"), json.extra(known))

    @ToJson
    fun toJson(dto: DownstreamUserDto): Map<String, Any?> =
        jsonOf(dto.extraData, "id" to dto.id, "name" to dto.name, "image" to dto.image)
}

object UpstreamUserDtoAdapter {
    private val known = setOf("id", "name", "image")

    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): UpstreamUserDto =
        UpstreamUserDto(json.required("id"), json.string("name"), json.string("image"), json.extra(known))

    @ToJson
    fun toJson(dto: UpstreamUserDto): Map<String, Any?> =
        jsonOf(dto.extraData, "id" to dto.id, "name" to dto.name, "image" to dto.image)
}

object DownstreamMemberDtoAdapter {
    private val known = setOf("user", "user_id", "created_at", "channel_role")

    /**
     * A member object without "user" gets a user that holds only its "user_id" value here, whereas
     * the SDK's adapter requires "user" and rejects the object.
     */
    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): DownstreamMemberDto =
        DownstreamMemberDto(
            user = DownstreamUserDtoAdapter.fromJson(json.obj("user") ?: mapOf("id" to json.required("user_id"))),
            createdAt = json.date("created_at"),
            channelRole = json.string("channel_role"),
            extraData = json.extra(known),
        )

    @ToJson
    fun toJson(dto: DownstreamMemberDto): Map<String, Any?> =
        jsonOf(
            dto.extraData,
            "user_id" to dto.user.id,
            "user" to DownstreamUserDtoAdapter.toJson(dto.user),
            "created_at" to dto.createdAt.json(),
            "channel_role" to dto.channelRole,
        )
}

object UpstreamMemberDtoAdapter {
    private val known = setOf("user", "user_id", "channel_role")

    /**
     * A member object without "user" is built from "user_id" alone here, whereas the SDK's adapter
     * requires "user" and rejects the object.
     */
    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): UpstreamMemberDto =
        UpstreamMemberDto(
            user = UpstreamUserDtoAdapter.fromJson(json.obj("user") ?: mapOf("id" to json.required("user_id"))),
            channelRole = json.string("channel_role"),
            extraData = json.extra(known),
        )

    @ToJson
    fun toJson(dto: UpstreamMemberDto): Map<String, Any?> =
        jsonOf(
            dto.extraData,
            "user_id" to dto.user.id,
            "user" to UpstreamUserDtoAdapter.toJson(dto.user),
            "channel_role" to dto.channelRole,
        )
}

object UpstreamMemberDataDtoAdapter {
    private val known = setOf("user_id", "channel_role")

    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): UpstreamMemberDataDto =
        UpstreamMemberDataDto(json.required("user_id"), json.string("channel_role"), json.extra(known))

    @ToJson
    fun toJson(dto: UpstreamMemberDataDto): Map<String, Any?> =
        jsonOf(dto.extraData, "user_id" to dto.userId, "channel_role" to dto.channelRole)
}

object AttachmentDtoAdapter {
    private val known = setOf("type", "title", "image_url")

    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): AttachmentDto =
        AttachmentDto(json.string("type"), json.string("title"), json.string("image_url"), json.extra(known))

    @ToJson
    fun toJson(dto: AttachmentDto): Map<String, Any?> =
        jsonOf(dto.extraData, "type" to dto.type, "title" to dto.title, "image_url" to dto.imageUrl)
}

object DownstreamReactionDtoAdapter {
    private val known = setOf("message_id", "user_id", "type", "score", "user", "created_at")

    /**
     * A missing "user_id" falls back to the nested user's id, or to an empty string, here, whereas
     * the SDK's adapter rejects a reaction that has no "user_id".
     */
    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): DownstreamReactionDto =
        DownstreamReactionDto(
            messageId = json.required("message_id"),
            userId = json.string("user_id") ?: json.obj("user")?.string("id").orEmpty(),
            type = json.required("type"),
            score = json.int("score") ?: 1,
            user = json.obj("user")?.let(DownstreamUserDtoAdapter::fromJson),
            createdAt = json.date("created_at"),
            extraData = json.extra(known),
        )

    @ToJson
    fun toJson(dto: DownstreamReactionDto): Map<String, Any?> =
        jsonOf(
            dto.extraData,
            "message_id" to dto.messageId,
            "user_id" to dto.userId,
            "type" to dto.type,
            "score" to dto.score,
            "user" to dto.user?.let(DownstreamUserDtoAdapter::toJson),
            "created_at" to dto.createdAt.json(),
        )
}

object UpstreamReactionDtoAdapter {
    private val known = setOf("message_id", "type", "score")

    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): UpstreamReactionDto =
        UpstreamReactionDto(json.required("message_id"), json.required("type"), json.int("score") ?: 1, json.extra(known))

    @ToJson
    fun toJson(dto: UpstreamReactionDto): Map<String, Any?> =
        jsonOf(dto.extraData, "message_id" to dto.messageId, "type" to dto.type, "score" to dto.score)
}

object DownstreamModerationDetailsDtoAdapter {
    private val known = setOf("original_text", "action", "error_msg")

    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): DownstreamModerationDetailsDto =
        DownstreamModerationDetailsDto(json.string("original_text"), json.string("action"), json.string("error_msg"), json.extra(known))

    @ToJson
    fun toJson(dto: DownstreamModerationDetailsDto): Map<String, Any?> =
        jsonOf(dto.extraData, "original_text" to dto.originalText, "action" to dto.action, "error_msg" to dto.errorMsg)
}

object DownstreamMessageDtoAdapter {
    private val known = setOf(
        "id", "cid", "text", "user", "parent_id", "attachments", "mentioned_users", "reaction_counts",
        "own_reactions", "created_at", "moderation_details",
    )

    /**
     * Values in "reaction_counts" that are not numbers are dropped silently here, whereas the
     * SDK's adapter fails on them.
     */
    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): DownstreamMessageDto =
        DownstreamMessageDto(
            id = json.required("id"),
            cid = json.required("cid"),
            text = json.string("text").orEmpty(),
            user = DownstreamUserDtoAdapter.fromJson(json.obj("user") ?: throw JsonDataException("Required value 'user' missing")),
            parentId = json.string("parent_id"),
            attachments = json.objs("attachments").map(AttachmentDtoAdapter::fromJson),
            mentionedUsers = json.objs("mentioned_users").map(DownstreamUserDtoAdapter::fromJson),
            reactionCounts = json.obj("reaction_counts").orEmpty().mapNotNull { (type, count) -> (count as? Number)?.let { type to it.toInt() } }.toMap(),
            ownReactions = json.objs("own_reactions").map(DownstreamReactionDtoAdapter::fromJson),
            createdAt = json.date("created_at"),
            moderationDetails = json.obj("moderation_details")?.let(DownstreamModerationDetailsDtoAdapter::fromJson),
            extraData = json.extra(known),
        )

    @ToJson
    fun toJson(dto: DownstreamMessageDto): Map<String, Any?> =
        jsonOf(
            dto.extraData,
            "id" to dto.id,
            "cid" to dto.cid,
            "text" to dto.text,
            "user" to DownstreamUserDtoAdapter.toJson(dto.user),
            "parent_id" to dto.parentId,
            "attachments" to dto.attachments.map(AttachmentDtoAdapter::toJson),
            "mentioned_users" to dto.mentionedUsers.map(DownstreamUserDtoAdapter::toJson),
            "reaction_counts" to dto.reactionCounts,
            "own_reactions" to dto.ownReactions.map(DownstreamReactionDtoAdapter::toJson),
            "created_at" to dto.createdAt.json(),
            "moderation_details" to dto.moderationDetails?.let(DownstreamModerationDetailsDtoAdapter::toJson),
        )
}

object UpstreamMessageDtoAdapter {
    private val known = setOf("id", "cid", "text", "parent_id", "attachments", "mentioned_users")

    /**
     * Entries of "mentioned_users" that are not strings are dropped silently here, whereas the
     * SDK's adapter fails on them.
     */
    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): UpstreamMessageDto =
        UpstreamMessageDto(
            id = json.required("id"),
            cid = json.required("cid"),
            text = json.string("text").orEmpty(),
            parentId = json.string("parent_id"),
            attachments = json.objs("attachments").map(AttachmentDtoAdapter::fromJson),
            mentionedUsers = (json["mentioned_users"] as? List<*>).orEmpty().filterIsInstance<String>(),
            extraData = json.extra(known),
        )

    @ToJson
    fun toJson(dto: UpstreamMessageDto): Map<String, Any?> =
        jsonOf(
            dto.extraData,
            "id" to dto.id,
            "cid" to dto.cid,
            "text" to dto.text,
            "parent_id" to dto.parentId,
            "attachments" to dto.attachments.map(AttachmentDtoAdapter::toJson),
            "mentioned_users" to dto.mentionedUsers,
        )
}

object DownstreamChannelDtoAdapter {
    private val known = setOf(
        "cid", "id", "type", "name", "image", "created_by", "member_count", "members", "disabled",
        "last_message_at", "created_at",
    )

    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): DownstreamChannelDto =
        DownstreamChannelDto(
            cid = json.required("cid"),
            id = json.required("id"),
            type = json.required("type"),
            name = json.string("name"),
            image = json.string("image"),
            createdBy = json.obj("created_by")?.let(DownstreamUserDtoAdapter::fromJson),
            memberCount = json.int("member_count") ?: 0,
            members = json.objs("members").map(DownstreamMemberDtoAdapter::fromJson),
            disabled = json.boolean("disabled") ?: false,
            lastMessageAt = json.date("last_message_at"),
            createdAt = json.date("created_at"),
            extraData = json.extra(known),
        )

    @ToJson
    fun toJson(dto: DownstreamChannelDto): Map<String, Any?> =
        jsonOf(
            dto.extraData,
            "cid" to dto.cid,
            "id" to dto.id,
            "type" to dto.type,
            "name" to dto.name,
            "image" to dto.image,
            "created_by" to dto.createdBy?.let(DownstreamUserDtoAdapter::toJson),
            "member_count" to dto.memberCount,
            "members" to dto.members.map(DownstreamMemberDtoAdapter::toJson),
            "disabled" to dto.disabled,
            "last_message_at" to dto.lastMessageAt.json(),
            "created_at" to dto.createdAt.json(),
        )
}

object UpstreamChannelDtoAdapter {
    private val known = setOf("cid", "id", "type", "name", "image", "members", "disabled")

    @FromJson
    fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): UpstreamChannelDto =
        UpstreamChannelDto(
            cid = json.required("cid"),
            id = json.required("id"),
            type = json.required("type"),
            name = json.string("name"),
            image = json.string("image"),
            members = json.objs("members").map(UpstreamMemberDtoAdapter::fromJson),
            disabled = json.boolean("disabled") ?: false,
            extraData = json.extra(known),
        )

    @ToJson
    fun toJson(dto: UpstreamChannelDto): Map<String, Any?> =
        jsonOf(
            dto.extraData,
            "cid" to dto.cid,
            "id" to dto.id,
            "type" to dto.type,
            "name" to dto.name,
            "image" to dto.image,
            "members" to dto.members.map(UpstreamMemberDtoAdapter::toJson),
            "disabled" to dto.disabled,
        )
}
