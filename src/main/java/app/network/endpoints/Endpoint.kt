/*
 * Maps each backend call to its path relative to Environment.baseUrl, built once when the endpoint
 * object is made. Fixed paths are data objects, and paths that take ids or parameters are plain
 * classes whose constructor builds the whole string, so two instances made with the same arguments
 * are not equal. Ids are put into the path as given, while every query value goes through the
 * private query helper, which drops null entries and URL-encodes the rest. A caller passes null to
 * leave a parameter out; a false flag is left out only where the caller turns it into null with
 * takeIf.
 */
package app.network.endpoints

import app.feed.EventListFilters
import app.model2.Coordinates
import app.model2.PaymentDirection
import java.net.URLEncoder

/**
 * Every path of the app's backend, relative to Environment.baseUrl. A query keeps only the
 * parameters that are not null, each value URL-encoded.
 */
sealed class Endpoint(val path: String) {
    // Authentication and profile
    data object AuthTokens : Endpoint("/auth/tokens")
    data object SendOtp : Endpoint("/auth/otp")
    data object Profile : Endpoint("/profile")
    data object PushTokens : Endpoint("/profile/push-tokens")
    /**
     * limit is never null, so the path always carries it, for example /badges?limit=5.
     */
    class BadgeData(limit: Int) : Endpoint("/badges" + query("limit" to limit))
    data object RewardsStatus : Endpoint("/rewards/status")
    class User2(userId: String) : Endpoint("/users/$userId")
    data object UsersCount : Endpoint("/users/count")
    class ProfilePictures(position: Int) : Endpoint("/profile/pictures/$position")
    /**
     * page and limit are always sent; a null filter leaves the query key out.
     */
    class ProfileConnections(page: Int, limit: Int, filter: String?) :
        Endpoint("/profile/connections" + query("page" to page, "limit" to limit, "query" to filter))

    // Connections, blocks and reports
    data object Connections : Endpoint("/connections")
    class Connection(conversationId: String) : Endpoint("/connections/$conversationId")
    class UserConnection(userId: String) : Endpoint("/users/$userId/connection")
    data object Blocks : Endpoint("/blocks")
    data object Report : Endpoint("/reports")

    // Group chats
    data object GroupChats : Endpoint("/group-chats")
    /**
     * type is always sent, and confirm=true is added only when confirm is true, because takeIf
     * turns false into null and query drops it.
     */
    class GroupChat(id: String, confirm: Boolean = false, channelType: String) :
        Endpoint("/group-chats/$id" + query("type" to channelType, "confirm" to confirm.takeIf { it }))
    class GroupChatAdmins(id: String, userId: String) : Endpoint("/group-chats/$id/admins/$userId")
    /**
     * join=true is added only when join is true; otherwise the path has no query at all.
     */
    class GroupChatMember(id: String, userId: String, join: Boolean = false) :
        Endpoint("/group-chats/$id/members/$userId" + query("join" to join.takeIf { it }))

    // Events
    data object CreateEvent : Endpoint("/events")
    /**
     * page, limit and sort are always sent; each other filter is left out when null, and null
     * coordinates drop lat and lon together.
     */
    class Events(page: Int, limit: Int, filters: EventListFilters) : Endpoint(
        "/events" + query(
            "page" to page,
            "limit" to limit,
            "kind" to filters.kind?.value,
            "sort" to filters.sort.value,
            "query" to filters.query,
            "published" to filters.published,
            "mineOnly" to filters.mineOnly,
            "createdBy" to filters.createdById,
            "lat" to filters.coordinates?.latitude,
            "lon" to filters.coordinates?.longitude,
            "geofence" to filters.geofenceId,
            "conferences" to filters.conferences,
            "startsBefore" to filters.startsBefore,
        )
    )
    class Event(eventId: String) : Endpoint("/events/$eventId")
    class EventRsvp(eventId: String) : Endpoint("/events/$eventId/rsvp")
    class EventPictures(eventId: String, position: Int) : Endpoint("/events/$eventId/pictures/$position")
    /**
     * Both coordinates are always present here, unlike Events and Feed, where missing coordinates
     * drop both keys.
     */
    class EventsBanner(coordinates: Coordinates) :
        Endpoint("/events/banner" + query("lat" to coordinates.latitude, "lon" to coordinates.longitude))

    // Wallet
    data object Wallet : Endpoint("/wallet")
    data object WalletGenerateInvoice : Endpoint("/wallet/invoices")
    /**
     * A null direction leaves direction out of the query; otherwise its value is sent.
     */
    class WalletTransactions(page: Int, limit: Int, direction: PaymentDirection?) :
        Endpoint("/wallet/transactions" + query("page" to page, "limit" to limit, "direction" to direction?.value))
    class WalletTransaction(paymentHash: String) : Endpoint("/wallet/transactions/$paymentHash")
    data object WalletTransactionMarkAsRead : Endpoint("/wallet/transactions/read")
    data object WalletLatestRecipients : Endpoint("/wallet/recipients/latest")
    data object WalletUsersSearch : Endpoint("/wallet/recipients/search")
    data object WalletPayRecipient : Endpoint("/wallet/pay")
    data object WalletPayBulk : Endpoint("/wallet/pay/bulk")
    data object WalletScanRecipient : Endpoint("/wallet/scan")
    data object WalletScanBulk : Endpoint("/wallet/scan/bulk")

    // Geofences, posts, places and the feed
    class Geofence(coordinates: Coordinates) :
        Endpoint("/geofences" + query("lat" to coordinates.latitude, "lon" to coordinates.longitude))
    class CreatePost(geofenceId: String) : Endpoint("/geofences/$geofenceId/posts")
    /**
     * Shares its path with CreatePost and adds only page and limit.
     */
    class Posts(page: Int, limit: Int, geofenceId: String) :
        Endpoint("/geofences/$geofenceId/posts" + query("page" to page, "limit" to limit))
    class Post(geofenceId: String, postId: String) : Endpoint("/geofences/$geofenceId/posts/$postId")
    /**
     * The input is URL-encoded by query, so a space becomes a plus: coffee shop gives
     * /places/autocompletion?input=coffee+shop.
     */
    class PlacesAutocompletion(input: String) : Endpoint("/places/autocompletion" + query("input" to input))
    class PlacesGeocoding(input: String) : Endpoint("/places/geocoding" + query("input" to input))

    /**
     * ChatRepository passes, in this order: partners only (the discount flag), merchants only or none
     * (the sponsor flag; null for both), newest first, the search text and the paging cursor. The
     * radius is in kilometres.
     */
    class Feed(
        coordinates: Coordinates?,
        radius: Int?,
        full: Boolean,
        unreadOnly: Boolean?,
        unread: Boolean,
        page: Int,
        limit: Int,
        sort: String?,
        id: String?,
    ) : Endpoint(
        "/feed" + query(
            "lat" to coordinates?.latitude,
            "lon" to coordinates?.longitude,
            "radius" to radius,
            "partner" to full,
            "merchant" to unreadOnly,
            "newest" to unread,
            "page" to page,
            "limit" to limit,
            "query" to sort,
            "cursor" to id,
        )
    )

    /**
     * It is private to Endpoint, yet each nested subclass can call it in its superclass call.
     */
    private companion object {
        // For example, (page to 2, query to null, sort to a b) gives ?page=2&sort=a+b. If every
        // value is null, joinToString still returns the bare prefix ?, which takeIf turns into
        // null and orEmpty into an empty string, so the path never ends in a lone ?.
        fun query(vararg params: Pair<String, Any?>): String =
            params.filter { it.second != null }
                .joinToString("&", prefix = "?") { (key, value) -> "$key=${URLEncoder.encode(value.toString(), "UTF-8")}" }
                .takeIf { it != "?" }
                .orEmpty()
    }
}
