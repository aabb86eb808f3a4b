/*
 * Navigation targets that each fix a path string when constructed; the data classes build their
 * ids into that path, and the objects use fixed paths.
 */
package app.chat

import app.labels.ScreenName

sealed class Destination(val path: String) {

    data class ChatChannel(
        val id: String,
        val type: String,
        val join: Boolean = false,
        val trackingSource: ScreenName
    ): Destination("chat/$type:$id?trackingSource=${trackingSource.name}") {

        /**
         * Joins type and id with a colon, the same segment used in path; for example type
         * "messaging" and id "42" give "messaging:42".
         */
        val channelId: String
            get() = "$type:$id"
    }

    data class EventDetails(val eventId: String): Destination("events/$eventId/false")

    data class MerchantProfile(val merchantId: String): Destination("users/$merchantId/false")

    data class UserProfile(val userId: String): Destination("users/$userId/false")

    data object Chats: Destination("chats")

    data object Events: Destination("events")

    data object Wallet: Destination("wallet")

    /**
     * Has the same path value "nearby" as Nearby, so the two produce identical path strings.
     */
    data object NewMembers: Destination("nearby")

    data object Nearby: Destination("nearby")

    data object Search: Destination("search")
}
