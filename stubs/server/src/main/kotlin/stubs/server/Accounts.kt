package stubs.server

import app.model2.Coordinates
import com.quanotra.shared.remote.dto.BadgeDataDto
import com.quanotra.shared.remote.dto.BadgeResponse
import com.quanotra.shared.remote.dto.BlockUserRequest
import com.quanotra.shared.remote.dto.ConversationDto
import com.quanotra.shared.remote.dto.CreateConversationRequest
import com.quanotra.shared.remote.dto.CreateConversationResponse
import com.quanotra.shared.remote.dto.FeedResponse
import com.quanotra.shared.remote.dto.ProfileDetailsResponse
import com.quanotra.shared.remote.dto.RefreshTokenRequest
import com.quanotra.shared.remote.dto.RefreshTokenResponse
import com.quanotra.shared.remote.dto.RefreshTokenResponseData
import com.quanotra.shared.remote.dto.RegisterPushTokenRequest
import com.quanotra.shared.remote.dto.ReportUserRequest
import com.quanotra.shared.remote.dto.RewardsStatusDto
import com.quanotra.shared.remote.dto.RewardsStatusResponse
import com.quanotra.shared.remote.dto.SaveSurveyRequest
import com.quanotra.shared.remote.dto.SendOtpRequest
import com.quanotra.shared.remote.dto.SendOtpResponse
import com.quanotra.shared.remote.dto.SendOtpResponseData
import com.quanotra.shared.remote.dto.UnlockConversationRequest
import com.quanotra.shared.remote.dto.UnlockConversationResponse
import com.quanotra.shared.remote.dto.UpdateHideDistanceRequest
import com.quanotra.shared.remote.dto.UpdateLocationRequest
import com.quanotra.shared.remote.dto.UpdateUserDetailsRequest
import com.quanotra.shared.remote.dto.UserConnectionsResponse
import com.quanotra.shared.remote.dto.UserDetailsResponse
import com.quanotra.shared.remote.dto.UsersCountDto
import com.quanotra.shared.remote.dto.UsersCountResponse
import com.quanotra.shared.remote.dto.UsersDataResponse
import io.getstream.chat.android.client.ChatServer
import com.quanotra.shared.remote.dto.VerifyOtpResponse
import com.quanotra.shared.remote.dto.VerifyOtpResponseData
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

private val OTP_LIFETIME = 10.minutes
private val ACCESS_TOKEN_LIFETIME = 15.minutes
private val NEW_WINDOW = 7.days
private const val BADGE_RADIUS_KM = 100.0
private const val SURVEY_REWARD_MSAT = 1_000_000L

// region Sign-up, log-in and tokens

private fun Backend.findAccount(provider: String, recipient: String): User? = users.values.firstOrNull {
    if (provider == "nostr") it.nostrPublicKey == recipient else it.email == recipient
}

/** The code goes to this server's log, which stands in for the mail (or Nostr) message. */
fun Backend.sendOtp(call: Call): Reply {
    val request = call.json(SendOtpRequest.serializer())
    if (request.provider != "email" && request.provider != "nostr") badRequest("Unknown provider ${request.provider}")
    if (request.reason == "login" && findAccount(request.provider, request.recipient) == null) badRequest("User doesn't exist")
    val otp = Otp(newId(), request.recipient, request.provider, digits(4), now() + OTP_LIFETIME)
    otps[otp.id] = otp
    log("[stand-in] one-time code for ${otp.recipient} (${otp.provider}, ${request.reason}): ${otp.code}")
    return ok(SendOtpResponse(SendOtpResponseData(otp.id)))
}

private fun Backend.newSession(userId: String): Session =
    Session(userId, hex(24), now() + ACCESS_TOKEN_LIFETIME, hex(24), streamToken(userId)).also { sessions += it }

/** The chat token, a JWT whose payload names the user, as the chat service reads it; the stand-in signs nothing. */
private fun Backend.streamToken(userId: String): String {
    val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
    fun part(json: String) = encoder.encodeToString(json.toByteArray())
    // A JWT signed with HS256 carries, as its third part, an HMAC of the first two parts. Random
    // hex is there instead, so only a reader that decodes the payload without checking the
    // signature accepts this token.
    return part("""{"alg":"HS256","typ":"JWT"}""") + "." + part("""{"user_id":"$userId"}""") + "." + hex(16)
}

/** A multipart body trades a one-time code for tokens; a JSON body trades a refresh token. */
fun Backend.authTokens(call: Call): Reply {
    if (call.isJson) return refresh(call.json(RefreshTokenRequest.serializer()))
    val otp = otps[call.requireField("otpId")]
    if (otp == null || otp.expiresAt < now() || otp.code != call.requireField("code")) {
        if (otp != null && otp.expiresAt < now()) otps.remove(otp.id)
        badRequest("Invalid OTP")
    }
    val existing = findAccount(otp.provider, otp.recipient)
    val user = existing ?: run {
        val name = call.field("name")?.trim()?.takeIf { it.isNotEmpty() } ?: badRequest("name is required to sign up")
        User(newId(), name, uniqueSlug(name), otp.recipient.takeIf { otp.provider == "email" }, now(), ++memberCount).apply {
            if (otp.provider == "nostr") nostrPublicKey = otp.recipient
            val lat = call.field("latitude")?.toDoubleOrNull()
            val lon = call.field("longitude")?.toDoubleOrNull()
            if (lat != null && lon != null) location = Coordinates(lat, lon)
            call.files("picture").firstOrNull()?.let { pictures += store(it) }
        }.also { users[it.id] = it }
    }
    otps.remove(otp.id)
    val session = newSession(user.id)
    return ok(VerifyOtpResponse(VerifyOtpResponseData(userDto(user, user.id), session.accessToken, session.refreshToken, session.streamToken, existing == null)))
}

/** The refresh token is used up and a new pair comes back. An unknown one is 400 (invalid grant), not 401. */
private fun Backend.refresh(request: RefreshTokenRequest): Reply {
    val old = sessions.firstOrNull { it.refreshToken == request.token } ?: badRequest("Invalid refresh token")
    sessions.remove(old)
    val session = newSession(old.userId)
    return ok(RefreshTokenResponse(RefreshTokenResponseData(session.accessToken, session.refreshToken, session.streamToken)))
}

fun Backend.authenticate(call: Call) {
    val session = sessions.firstOrNull { it.accessToken == call.bearer && it.accessExpiresAt > now() }
        ?: throw HttpError(401, "Unauthorized")
    call.userId = session.userId
}

// endregion

// region Profile

fun Backend.getProfile(call: Call): Reply = ok(ProfileDetailsResponse(userDto(user(call.userId), call.userId)))

/** PATCH /profile takes four bodies; the keys tell them apart. */
fun Backend.patchProfile(call: Call): Reply {
    val me = user(call.userId)
    val keys = call.jsonObject.keys
    when {
        "survey" in keys -> {
            val first = me.survey == null
            me.survey = call.json(SaveSurveyRequest.serializer()).survey
            if (first) reward(me, SURVEY_REWARD_MSAT, "Survey reward")
        }
        "hideDistance" in keys -> me.hideDistance = call.json(UpdateHideDistanceRequest.serializer()).hideDistance
        "name" in keys -> updateDetails(me, call.json(UpdateUserDetailsRequest.serializer()))
        "latitude" in keys -> call.json(UpdateLocationRequest.serializer()).let { me.location = Coordinates(it.latitude, it.longitude) }
        else -> badRequest("Nothing to update")
    }
    return getProfile(call)
}

private fun Backend.updateDetails(me: User, r: UpdateUserDetailsRequest) {
    if (r.name.isBlank()) badRequest("name is required")
    val slug = r.slug
    if (slug != null && slug != me.slug) {
        if (users.values.any { it.slug == slug }) throw HttpError(409, "Slug is already taken", code = 777)
        me.slug = slug
        me.slugChanged = true
    }
    me.merchantOwnerId = r.merchantOwnerSlug?.let { slug -> users.values.firstOrNull { it.slug == slug }?.id ?: badRequest("Invalid merchant owner slug") }
    me.name = r.name
    me.bio = r.bio
    me.profession = r.profession
    me.website = r.website
    me.yob = r.yob
    me.gender = r.gender
    me.city = r.city
    me.interests = r.interests
    me.nostrPublicKey = r.nostrPublicKey
    me.twitterSlug = r.twitterSlug
    me.address = r.address
    me.phoneNumber = r.phoneNumber
    me.openingTimes = r.openingTimes
}

/** A picture at a position past the end is added at the end. */
fun Backend.putProfilePicture(call: Call): Reply {
    val me = user(call.userId)
    val position = call.params[0].toIntOrNull() ?: badRequest("Bad position")
    val picture = store(call.files("picture").firstOrNull() ?: badRequest("picture is required"))
    if (position in me.pictures.indices) me.pictures[position] = picture else me.pictures += picture
    return getProfile(call)
}

fun Backend.deleteProfilePicture(call: Call): Reply {
    val me = user(call.userId)
    val position = call.params[0].toIntOrNull()?.takeIf { it in me.pictures.indices } ?: notFound("Picture")
    files.remove(me.pictures.removeAt(position).key)
    return getProfile(call)
}

fun Backend.registerPushToken(call: Call): Reply {
    user(call.userId).pushTokens += call.json(RegisterPushTokenRequest.serializer()).token
    return Reply.NoContent
}

/** The account goes with its sessions, connections, blocks, posts and chat places; its events stay, without organizer. */
fun Backend.deleteAccount(call: Call): Reply {
    val id = call.userId
    users.remove(id)
    sessions.removeAll { it.userId == id }
    connections.removeAll { it.startedBy == id || it.other == id }
    blocks.removeAll { it.first == id || it.second == id }
    posts.removeAll { it.authorId == id }
    events.values.forEach { if (it.creatorId == id) it.creatorId = null; it.attendees.remove(id) }
    chats.values.forEach { it.members.remove(id); it.admins.remove(id) }
    chats.values.removeAll { it.members.isEmpty() }
    return Reply.NoContent
}

// endregion

// region Other users, connections, blocks and reports

fun Backend.getUser(call: Call): Reply = ok(UserDetailsResponse(withConnection(user(call.params[0]), call.userId)))

fun Backend.usersCount(): Reply = ok(UsersCountResponse(UsersCountDto(users.size.toLong())))

/** A request to someone who already asked me connects us at once. */
fun Backend.connect(call: Call): Reply {
    val me = call.userId
    val request = call.json(CreateConversationRequest.serializer())
    val target = user(request.userId).id
    if (target == me) badRequest("You cannot connect to yourself")
    if (blocked(me, target)) forbidden("Blocked")
    val existing = connection(me, target)
    when {
        existing == null -> connections += Connection("messaging:${newId()}", me, target, "pending")
        existing.status == "pending" && existing.startedBy == target -> existing.status = "established"
        existing.status == "declined" -> {
            connections.remove(existing)
            connections += Connection("messaging:${newId()}", me, target, "pending")
        }
    }
    syncChannels()
    request.initialMessage.takeIf { it.isNotBlank() }?.let { ChatServer.sendMessage(connection(me, target)!!.id, me, it) }
    return ok(CreateConversationResponse(connectionDto(me, target)!!))
}

/** Only the one who received the request answers it. */
fun Backend.answerConnection(call: Call): Reply {
    val c = connections.firstOrNull { it.id == call.params[0] } ?: notFound("Connection")
    if (c.other != call.userId) forbidden("Only the invited user answers a request")
    val status = call.json(UnlockConversationRequest.serializer()).status
    if (status != "established" && status != "declined") badRequest("Unknown status $status")
    c.status = status
    return ok(UnlockConversationResponse(ConversationDto(c.id, c.status)))
}

fun Backend.deleteConnection(call: Call): Reply {
    connections.remove(connection(call.userId, call.params[0]) ?: notFound("Connection"))
    return Reply.NoContent
}

fun Backend.myConnections(call: Call): Reply {
    val me = call.userId
    val search = call.query("query")?.lowercase()
    val list = connections.filter { (it.startedBy == me || it.other == me) && it.status != "declined" }
        .map { user(if (it.startedBy == me) it.other else it.startedBy) }
        .filter { search == null || search in it.name.lowercase() || search in it.slug }
    return ok(UserConnectionsResponse(list.page(call).map { withConnection(it, me) }))
}

fun Backend.block(call: Call, add: Boolean): Reply {
    val target = user(call.json(BlockUserRequest.serializer()).blockedUserId).id
    if (target == call.userId) badRequest("You cannot block yourself")
    val pair = call.userId to target
    if (add) blocks += pair else if (!blocks.remove(pair)) notFound("Block")
    return Reply.NoContent
}

fun Backend.report(call: Call): Reply {
    val target = user(call.json(ReportUserRequest.serializer()).reportedUserId).id
    if (target == call.userId) badRequest("You cannot report yourself")
    reports += Triple(call.userId, target, now())
    log("[stand-in] ${call.userId} reported $target")
    return Reply(201)
}

// endregion

// region Feed, badges and rewards

fun <T> List<T>.page(call: Call): List<T> {
    val limit = call.int("limit", 20).coerceAtLeast(0)
    return drop(call.int("page", 0).coerceAtLeast(0) * limit).take(limit)
}

/**
 * Other users, none blocked either way: near a point when one is given (radius in km), only partners
 * (partner=true), only merchants (merchant=true) or only those who are none (merchant=false), whose
 * name or slug holds the query; newest first (newest=true, or without a point) or else by distance.
 * A cursor (a user id) starts the page after that user.
 */
fun Backend.feed(call: Call): Reply {
    val me = call.userId
    val lat = call.double("lat")
    val lon = call.double("lon")
    val point = if (lat != null && lon != null) Coordinates(lat, lon) else null
    val radius = call.double("radius")
    val merchant = call.bool("merchant")
    val search = call.query("query")?.lowercase()
    var list = users.values.filter { u ->
        u.id != me && !blocked(me, u.id) &&
            (point == null || radius == null || (u.location?.distanceTo(point) ?: Double.MAX_VALUE) <= radius) &&
            (call.bool("partner") != true || u.partner) &&
            (merchant == null || merchant == u.merchant) &&
            (search == null || search in u.name.lowercase() || search in u.slug)
    }
    list = if (call.bool("newest") != true && point != null) list.sortedBy { it.location?.distanceTo(point) ?: Double.MAX_VALUE }
    else list.sortedByDescending { it.createdAt }
    val cursor = call.query("cursor")
    val page = if (cursor != null) list.dropWhile { it.id != cursor }.drop(1).take(call.int("limit", 20)) else list.page(call)
    return ok(FeedResponse(UsersDataResponse(page.map { withConnection(it, me) }, list.size.toLong())))
}

/** Ids of users who joined and of upcoming events created in the last days, near me when my position is known. */
fun Backend.badges(call: Call): Reply {
    val me = user(call.userId)
    val limit = call.int("limit", 21)
    fun near(point: Coordinates?) = me.location == null || (point?.distanceTo(me.location) ?: Double.MAX_VALUE) <= BADGE_RADIUS_KM
    val newUsers = users.values.filter { it.id != me.id && !blocked(me.id, it.id) && it.createdAt > now() - NEW_WINDOW && near(it.location) }
        .sortedByDescending { it.createdAt }.take(limit).map { it.id }
    val newEvents = events.values.filter { it.published && it.isUpcoming(now()) && it.createdAt > now() - NEW_WINDOW && near(it.coordinates) }
        .sortedByDescending { it.createdAt }.take(limit).map { it.id }
    return ok(BadgeResponse(BadgeDataDto(newUsers, newEvents)))
}

/** Amounts in sats. No sign-up names a referrer here, so nobody has referred anyone. */
fun Backend.rewards(call: Call): Reply {
    val me = user(call.userId)
    return ok(RewardsStatusResponse(RewardsStatusDto(
        totalEarned = me.rewardsMsat / 1000, currentBalance = me.balanceMsat / 1000,
        totalReferred = 0, totalPendingReferrals = 0,
        referralLink = "${baseUrl()}/r/${me.slug}", payoutLink = "${baseUrl()}/wallet", lightningAddress = me.walletAddress,
    )))
}

// endregion
