/*
 * Converts user data between three forms: the stored row User2, the network UserDto and the app
 * model Pleb. A remote user either becomes a Pleb directly through remoteToUser, which adds a
 * distance from the current user and a relation state from connectionStatus, or becomes a stored
 * row through toLocalUser, which localToUser later reads back as the signed-in profile. Picture
 * URLs are stored as one string joined with "•" and split again on read. Opening times and the
 * merchant owner are stored as JSON text and decoded again on read. The class holds no mutable
 * state; only the injected Json and merchantOwnerMapper are shared by its methods.
 */
package app.wallet.mapper

import app.database.User2
import app.model2.Coordinates
import app.model2.DistanceFormat
import app.model2.Gender
import app.model2.OpeningTimeDay
import app.model2.OpeningTimeSlot
import app.model2.Pleb
import app.model2.RelationState
import app.model2.Survey
import com.quanotra.shared.remote.dto.ConnectionDto
import com.quanotra.shared.remote.dto.OpeningTimeDayDto
import com.quanotra.shared.remote.dto.OpeningTimeSlotDto
import com.quanotra.shared.remote.dto.OpeningTimesRecord
import com.quanotra.shared.remote.dto.SurveyDto
import com.quanotra.shared.remote.dto.UserDto
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlin.random.Random

/**
 * The one Json instance encodes and decodes the opening-times record and is also passed to
 * merchantOwnerMapper for the merchant owner column, so the stored text is written and read with
 * the same configuration.
 */
class UserMapper(private val json: Json, private val merchantOwnerMapper: MerchantOwnerMapper) {

    /**
     * Builds the signed-in user's own profile from the stored row. isCurrentUser is always true, and
     * connection state, survey and distance are never filled in.
     */
    fun localToUser(local: User2): Pleb = Pleb(
        id = local.id,
        name = local.name.trim(),
        slug = local.slug,
        merchant = local.merchant,
        bio = local.bio,
        profession = local.profession,
        website = local.website,
        images = (local.images ?: "").split("•").filter { it.isNotEmpty() },
        publicPictureURL = local.publicPictureURL,
        publicThumbnailURL = local.publicThumbnailURL,
        connections = local.connections.toInt(),
        twitterSlug = local.twitterSlug,
        yob = local.yob?.toInt(),
        gender = Gender.entries.firstOrNull { it.label == local.gender },
        surveyCompleted = local.surveyCompleted,
        survey = null,
        connection = RelationState.Declined,
        isCurrentUser = true,
        coordinates = if (local.latitude != null && local.longitude != null)
            Coordinates(local.latitude, local.longitude) else null,
        deviceCoordinates = if (local.deviceLatitude != null && local.deviceLongitude != null)
            Coordinates(local.deviceLatitude, local.deviceLongitude) else null,
        slugChanged = local.slugChanged,
        city = local.city,
        subscription = local.remoteSubscription.ifEmpty { local.subscription.ifEmpty { null } },
        specialBadge = local.specialBadge,
        hideDistance = local.hideDistance,
        distance = null,
        approximateDistance = null,
        sortingApproximateDistance = null,
        email = local.email,
        nostr = local.nostr,
        interests = local.interests,
        showFeedWithoutLocation = local.showFeedWithoutLocation,
        address = local.address,
        phoneNumber = local.phoneNumber,
        openingTimes = local.openingTimes?.let { parseOpeningTimes(it) } ?: emptyMap(),
        zapAddress = local.zapAddress,
        createdAt = try { Instant.parse(local.createdAt) } catch (e: Exception) { null },
        memberNumber = local.memberNumber.takeIf { it > 0 }?.toInt(),
        merchantOwner = local.merchantOwner?.let { merchantOwnerMapper.fromJson(it, json) },
        sortingRandomIndex = 0,
        isNew = false,
        isMembersManager = local.isMembersManager
    )

    /**
     * Reads the opening-times column written by serializeOpeningTimes; on any decoding error the
     * result is an empty map, so a malformed column shows no opening times instead of making
     * localToUser throw.
     */
    private fun parseOpeningTimes(s: String): Map<String, OpeningTimeDay> =
        try {
            val record = json.decodeFromString(OpeningTimesRecord.serializer(), s)
            // Day keys are kept exactly as stored; only each day's value is converted.
            record.openingTimes.mapValues { toOpeningTimeDay(it.value) }
        } catch (e: Exception) {
            emptyMap()
        }

    /**
     * Copies the 24-hour flag and every slot field by field without checking hour or minute
     * ranges; it is the reverse of toOpeningTimeDayDto, so a day survives a round trip unchanged.
     */
    private fun toOpeningTimeDay(dto: OpeningTimeDayDto): OpeningTimeDay =
        OpeningTimeDay(
            h24 = dto.h24,
            hours = dto.hours.map { slot ->
                OpeningTimeSlot(
                    fromH = slot.fromH,
                    fromM = slot.fromM,
                    toH = slot.toH,
                    toM = slot.toM,
                )
            },
        )

    /**
     * The checks run in a fixed order, and the first match wins: the user's own profile, then a
     * block, then an expiry, then the status string.
     */
    fun connectionStatus(userId: String, dto: ConnectionDto?, currentUserId: String): RelationState {
        // The current user's own entry is Unknown even when a connection record is passed.
        if (userId == currentUserId) return RelationState.Unknown
        // A block outranks expiry and status. The flag is true only when the current user did the
        // blocking: blockedBy equal to currentUserId gives Blocked(true), and any other id gives
        // Blocked(false).
        if (dto?.blockedBy != null) return RelationState.Blocked(currentUserId == dto.blockedBy)
        // An expired record reads as NotConnected whatever its status says.
        if (dto?.expiredAt != null) return RelationState.NotConnected
        val conversationId = dto?.conversationId
        // Both Established and RequestReceived need the conversation id, so a record without one
        // falls through to Declined, the same result as having no record at all.
        if (dto != null && conversationId != null) return when (dto.status) {
            "established" -> RelationState.Established(conversationId)
            "pending" -> {
                // A pending request started by the current user maps to Removed; a pending request
                // started by the other side maps to RequestReceived with the conversation id.
                if (currentUserId == dto.startedBy) RelationState.Removed
                else RelationState.RequestReceived(conversationId)
            }
            else -> RelationState.Declined
        }
        // Reached when the record is null or has no conversation id.
        return RelationState.Declined
    }

    /**
     * newMemberIds only sets the isNew flag. Every remote user gets surveyCompleted false,
     * and deviceCoordinates stay null.
     */
    fun remoteToUser(remoteUser: UserDto, dto: ConnectionDto?, newMemberIds: Set<String>, currentUser: Pleb): Pleb {
        // Null unless the remote location holds exactly two numbers.
        val onLine = onLine(remoteUser)
        // Measured from the current user's device coordinates when they are set, otherwise from
        // their profile coordinates; a remote user without a usable location gets no distance.
        val distance = onLine?.distanceTo(currentUser.deviceCoordinates ?: currentUser.coordinates)
        // The one formatted string fills both approximateDistance and sortingApproximateDistance.
        val formattedDistance = distance?.let { DistanceFormat.format(it, true) }
        // sortingRandomIndex is drawn anew on every call, so an order based on it changes each
        // time the same user is mapped again, while localToUser always sets it to 0.
        return Pleb(
            id = remoteUser.id,
            name = remoteUser.name.trim(),
            slug = remoteUser.slug,
            merchant = remoteUser.merchant,
            bio = remoteUser.bio?.takeIf { it.isNotBlank() },
            profession = remoteUser.profession?.takeIf { it.isNotBlank() },
            website = remoteUser.website?.takeIf { it.isNotBlank() },
            images = remoteUser.pictures.map { it.url },
            publicPictureURL = remoteUser.publicPictureURL,
            publicThumbnailURL = remoteUser.publicThumbnailURL,
            connections = remoteUser.connectionsCount.toInt(),
            twitterSlug = remoteUser.twitterSlug?.takeIf { it.isNotBlank() },
            yob = remoteUser.yob,
            gender = remoteUser.gender?.let { g -> Gender.entries.firstOrNull { it.label == g } },
            surveyCompleted = false,
            survey = remoteUser.survey?.let { toSurvey(it) },
            connection = connectionStatus(remoteUser.id, dto, currentUser.id),
            isCurrentUser = remoteUser.id == currentUser.id,
            coordinates = onLine,
            deviceCoordinates = null,
            slugChanged = remoteUser.slugChanged,
            city = remoteUser.city?.trim(),
            subscription = remoteUser.subscription?.id,
            specialBadge = remoteUser.specialBadge,
            hideDistance = remoteUser.hideDistance,
            distance = distance,
            approximateDistance = formattedDistance,
            sortingApproximateDistance = formattedDistance,
            email = remoteUser.email,
            nostr = remoteUser.nostrPublicKey?.takeIf { it.isNotBlank() },
            interests = remoteUser.interests?.takeIf { it.isNotBlank() },
            showFeedWithoutLocation = remoteUser.showFeedWithoutLocation ?: false,
            address = remoteUser.address?.takeIf { it.isNotBlank() },
            phoneNumber = remoteUser.phoneNumber?.takeIf { it.isNotBlank() },
            openingTimes = remoteUser.openingTimes.mapValues { toOpeningTimeDay(it.value) },
            zapAddress = remoteUser.zapAddress?.takeIf { it.isNotBlank() },
            createdAt = try { Instant.parse(remoteUser.createdAt) } catch (e: Exception) { null },
            memberNumber = remoteUser.memberNumber.takeIf { it > 0 }?.toInt(),
            merchantOwner = remoteUser.merchantOwner?.let { merchantOwnerMapper.mapMerchantOwner(it) },
            sortingRandomIndex = Random.nextInt(),
            isNew = remoteUser.id in newMemberIds,
            isMembersManager = remoteUser.roles.contains("membersManager")
        )
    }

    /**
     * Blank text answers become null so they read the same as missing ones; surveyWhen is passed
     * through unchanged.
     */
    private fun toSurvey(dto: SurveyDto): Survey = Survey(
        surveyWhat = dto.surveyWhat?.takeIf { it.isNotBlank() },
        surveyWhen = dto.surveyWhen,
        surveyWho = dto.surveyWho?.takeIf { it.isNotBlank() }
    )

    // convert OpeningTimeDay -> OpeningTimeDayDto
    fun toOpeningTimeDayDto(domain: OpeningTimeDay): OpeningTimeDayDto =
        OpeningTimeDayDto(
            h24 = domain.h24,
            hours = domain.hours.map { h ->
                OpeningTimeSlotDto(
                    fromH = h.fromH,
                    fromM = h.fromM,
                    toH = h.toH,
                    toM = h.toM,
                )
            },
        )

    // serialize remote openingTimes map to JSON for local persistence; null if serialization fails
    private fun serializeOpeningTimes(map: Map<String, OpeningTimeDayDto>): String? =
        try {
            // Wraps the map in OpeningTimesRecord, the same shape parseOpeningTimes decodes, so
            // the stored text round-trips.
            json.encodeToString(OpeningTimesRecord.serializer(), OpeningTimesRecord(map))
        } catch (e: Exception) {
            // Stored as a null column, which localToUser turns into an empty map.
            null
        }

    /**
     * Builds the row that localToUser reads back. Two pictures "a" and "b" are stored as "a•b" and
     * split again on read, with empty pieces dropped. surveyCompleted is true whenever the remote
     * user has a survey. The local subscription is left empty and the remote id goes to
     * remoteSubscription, which localToUser prefers over subscription and then over null. The name
     * is stored untrimmed and trimmed on read.
     */
    fun toLocalUser(remoteUser: UserDto): User2 = User2(
        // Tokens and device location are not profile columns: saveUser does not write them.
        token = "",
        refreshToken = "",
        getStreamToken = "",
        deviceLatitude = null,
        deviceLongitude = null,
        id = remoteUser.id,
        slug = remoteUser.slug,
        name = remoteUser.name,
        merchant = remoteUser.merchant,
        bio = remoteUser.bio?.takeIf { it.isNotBlank() },
        profession = remoteUser.profession?.takeIf { it.isNotBlank() },
        website = remoteUser.website?.takeIf { it.isNotBlank() },
        images = remoteUser.pictures.joinToString(separator = "•", transform = { it.url }),
        publicPictureURL = remoteUser.publicPictureURL,
        publicThumbnailURL = remoteUser.publicThumbnailURL,
        connections = remoteUser.connectionsCount,
        twitterSlug = remoteUser.twitterSlug?.takeIf { it.isNotBlank() },
        yob = remoteUser.yob?.toLong(),
        gender = remoteUser.gender,
        // The location array is longitude first, then latitude, as onLine reads it.
        latitude = remoteUser.location?.coordinates?.lastOrNull(),
        longitude = remoteUser.location?.coordinates?.firstOrNull(),
        surveyCompleted = remoteUser.survey != null,
        subscribed = remoteUser.subscription != null,
        slugChanged = remoteUser.slugChanged,
        city = remoteUser.city,
        specialBadge = remoteUser.specialBadge,
        hideDistance = remoteUser.hideDistance,
        email = remoteUser.email,
        subscription = "",
        remoteSubscription = remoteUser.subscription?.id ?: "",
        nostr = remoteUser.nostrPublicKey?.takeIf { it.isNotBlank() },
        interests = remoteUser.interests?.takeIf { it.isNotBlank() },
        showFeedWithoutLocation = remoteUser.showFeedWithoutLocation ?: false,
        address = remoteUser.address?.takeIf { it.isNotBlank() },
        phoneNumber = remoteUser.phoneNumber,
        zapAddress = remoteUser.zapAddress?.takeIf { it.isNotBlank() },
        openingTimes = serializeOpeningTimes(remoteUser.openingTimes),
        createdAt = remoteUser.createdAt,
        memberNumber = remoteUser.memberNumber,
        merchantOwner = remoteUser.merchantOwner?.let { merchantOwnerMapper.toJson(merchantOwnerMapper.mapMerchantOwner(it), json) },
        isMembersManager = remoteUser.roles.contains("membersManager")
    )

    /**
     * Reads the location as longitude first, then latitude: [13.4, 52.5] gives latitude 52.5 and
     * longitude 13.4, while an array of any other size gives null.
     */
    private fun onLine(remoteUser: UserDto): Coordinates? {
        val coordinates = remoteUser.location?.coordinates?.takeIf { it.size == 2 }
        return coordinates?.let { Coordinates(latitude = it[1], longitude = it[0]) }
    }
}
