package stubs.server

import app.model2.Coordinates
import com.quanotra.shared.remote.dto.AttachmentDto
import com.quanotra.shared.remote.dto.ConnectionDto
import com.quanotra.shared.remote.dto.LocationDto
import com.quanotra.shared.remote.dto.MerchantOwnerDto
import com.quanotra.shared.remote.dto.OpeningTimeDayDto
import com.quanotra.shared.remote.dto.SubscriptionDto
import com.quanotra.shared.remote.dto.SurveyDto
import com.quanotra.shared.remote.dto.UserDto
import com.quanotra.shared.remote.dto.UserWithConnectionDto
import java.security.SecureRandom
import kotlinx.datetime.Instant

class User(val id: String, var name: String, var slug: String, val email: String?, val createdAt: Instant, val memberNumber: Long) {
    var bio: String? = null
    var profession: String? = null
    var website: String? = null
    var twitterSlug: String? = null
    var yob: Int? = null
    var gender: String? = null
    var city: String? = null
    var interests: String? = null
    var address: String? = null
    var phoneNumber: String? = null
    var nostrPublicKey: String? = null
    var openingTimes: Map<String, OpeningTimeDayDto> = emptyMap()
    var merchantOwnerId: String? = null
    /** Set by the real service's staff, never through the app: nobody here is a merchant or a partner. */
    var merchant = false
    var partner = false
    val pictures = mutableListOf<AttachmentDto>()
    var survey: SurveyDto? = null
    var location: Coordinates? = null
    var slugChanged = false
    var hideDistance = false
    var subscription: String? = null
    val pushTokens = mutableSetOf<String>()
    var balanceMsat = 0L
    var rewardsMsat = 0L

    /** The wallet address other users pay to. */
    val walletAddress: String get() = "$slug@localhost"
}

class Connection(val id: String, val startedBy: String, val other: String, var status: String) {
    fun joins(a: String, b: String) = (startedBy == a && other == b) || (startedBy == b && other == a)
}

class Otp(val id: String, val recipient: String, val provider: String, val code: String, val expiresAt: Instant)
class Session(val userId: String, val accessToken: String, val accessExpiresAt: Instant, val refreshToken: String, val streamToken: String)
class StoredFile(val mimeType: String, val bytes: ByteArray)

/**
 * The stand-in's whole state, in memory. Every request runs under one lock (see StandInServer), so
 * nothing here is shared between threads at the same time.
 */
class Backend(internal val now: () -> Instant, internal val log: (String) -> Unit, internal val baseUrl: () -> String) {
    private val random = SecureRandom()
    internal val users = LinkedHashMap<String, User>()
    internal val otps = HashMap<String, Otp>()
    internal val sessions = ArrayList<Session>()
    internal val connections = ArrayList<Connection>()
    internal val blocks = LinkedHashSet<Pair<String, String>>()
    internal val reports = ArrayList<Triple<String, String, Instant>>()
    internal val files = HashMap<String, StoredFile>()
    internal val events = LinkedHashMap<String, Event>()
    internal val chats = LinkedHashMap<String, Chat>()
    internal val posts = ArrayList<Post>()
    internal val invoices = LinkedHashMap<String, Invoice>()
    internal val transactions = ArrayList<Transaction>()
    internal val places: List<Place> = Place.load()
    internal var memberCount = 0L
    internal val syncedChannels = HashMap<String, List<Any>>()

    fun newId(): String = hex(12)
    fun hex(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    fun digits(n: Int): String = (1..n).map { random.nextInt(10) }.joinToString("")

    fun user(id: String): User = users[id] ?: notFound("User")

    /** Keeps an uploaded file and gives it a URL on this server. */
    fun store(part: Part): AttachmentDto {
        val key = hex(16)
        val mimeType = part.contentType ?: "application/octet-stream"
        files[key] = StoredFile(mimeType, part.bytes)
        return AttachmentDto(url = "${baseUrl()}/files/$key", mimeType = mimeType, bucket = "stand-in", key = key)
    }

    fun uniqueSlug(name: String): String {
        val base = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-').ifEmpty { "pleb" }
        return generateSequence(1) { it + 1 }.map { if (it == 1) base else "$base-$it" }.first { s -> users.values.none { it.slug == s } }
    }

    fun blocked(a: String, b: String) = (a to b) in blocks || (b to a) in blocks
    fun connection(a: String, b: String): Connection? = connections.firstOrNull { it.joins(a, b) }

    fun connectionDto(viewer: String, other: String): ConnectionDto? {
        val blockedBy = when {
            (viewer to other) in blocks -> viewer
            (other to viewer) in blocks -> other
            else -> null
        }
        val c = connection(viewer, other)
        if (c == null && blockedBy == null) return null
        return ConnectionDto(conversationId = c?.id, startedBy = c?.startedBy, status = c?.status, blockedBy = blockedBy)
    }

    fun userDto(u: User, viewer: String?): UserDto = UserDto(
        id = u.id, name = u.name, slug = u.slug, merchant = u.merchant, bio = u.bio, profession = u.profession, website = u.website,
        twitterSlug = u.twitterSlug, yob = u.yob, gender = u.gender, pictures = u.pictures.toList(),
        publicPictureURL = u.pictures.firstOrNull()?.url, publicThumbnailURL = u.pictures.firstOrNull()?.url,
        connectionsCount = connections.count { it.status == "established" && (it.startedBy == u.id || it.other == u.id) }.toLong(),
        survey = u.survey,
        // Someone who hides the distance shows no position to others.
        location = u.location?.takeIf { viewer == u.id || !u.hideDistance }?.let { LocationDto(listOf(it.longitude, it.latitude)) },
        slugChanged = u.slugChanged, city = u.city, hideDistance = u.hideDistance,
        email = u.email?.takeIf { viewer == u.id }, subscription = u.subscription?.let(::SubscriptionDto),
        nostrPublicKey = u.nostrPublicKey, interests = u.interests, address = u.address, phoneNumber = u.phoneNumber,
        openingTimes = u.openingTimes, zapAddress = u.walletAddress, createdAt = u.createdAt.toString(),
        memberNumber = u.memberNumber,
        merchantOwner = u.merchantOwnerId?.let(users::get)?.let { MerchantOwnerDto(it.id, it.name, it.slug, it.pictures.toList()) },
    )

    fun withConnection(u: User, viewer: String) = UserWithConnectionDto(userDto(u, viewer), connectionDto(viewer, u.id))

    /** Users (not the viewer, none blocked either way) within radiusKm of a point. */
    fun usersNear(viewer: String, point: Coordinates, radiusKm: Double): List<User> =
        users.values.filter { it.id != viewer && !blocked(viewer, it.id) && (it.location?.distanceTo(point) ?: Double.MAX_VALUE) <= radiusKm }
}
