/*
 * Holds one user profile as an immutable data class and derives display values from its raw fields
 * each time they are read. The badge getters and subscriptionLabel all read the subscription
 * string, and tier and nostrPlan also read specialBadge and nostr, with nostrPlan calling tier.
 * Distance text goes through formatCount, and age reads the system clock and time zone on every
 * access.
 */
package app.model2

import app.format.formatCount
import app.labels.UserRole
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class Pleb(
    val id: String,
    val name: String,
    val slug: String,
    val merchant: Boolean,
    val bio: String?,
    val profession: String?,
    val website: String?,
    val images: List<String>,
    val publicPictureURL: String?,
    val publicThumbnailURL: String?,
    val connections: Int,
    val twitterSlug: String?,
    val yob: Int?,
    val gender: Gender?,
    val surveyCompleted: Boolean,
    val survey: Survey?,
    val connection: RelationState,
    val isCurrentUser: Boolean,
    val coordinates: Coordinates?,
    val deviceCoordinates: Coordinates?,
    val slugChanged: Boolean,
    val city: String?,
    val subscription: String?,
    val specialBadge: String?,
    val hideDistance: Boolean,
    val distance: Double?,
    val approximateDistance: Int?,
    val sortingApproximateDistance: Int?,
    val email: String?,
    val nostr: String?,
    val interests: String?,
    val showFeedWithoutLocation: Boolean,
    val address: String?,
    val phoneNumber: String?,
    val openingTimes: Map<String, OpeningTimeDay>,
    val zapAddress: String?,
    val createdAt: Instant?,
    val memberNumber: Int?,
    val eventList: List<Any?> = emptyList(),
    val merchantOwner: MerchantOwner?,
    val sortingRandomIndex: Int,
    val isNew: Boolean,
    val isMembersManager: Boolean,
) {
    /**
     * Returns null when approximateDistance is null; otherwise formatCount renders the integer
     * using the caller's formatting.
     */
    fun formatDistance(formatting: DistanceFormat): String? {
        val approximate = approximateDistance
        if (approximate == null) return null
        return formatCount(approximate, formatting)
    }

    /**
     * Substrings are checked in a fixed order and are case-sensitive, so a value containing both
     * "gigachad" and "yearly" yields "Gigachad", and a value matching none yields null.
     */
    val subscriptionLabel: String?
        get() {
            val subscription = subscription ?: return null
            if (subscription.contains("gigachad")) return "Gigachad"
            if (subscription.contains("lifetime")) return "Lifetime"
            if (subscription.contains("yearly")) return "Yearly"
            if (subscription.contains("monthly")) return "Monthly"
            return null
        }

    val lightningAddress: String?
        get() {
            val zap = zapAddress ?: return null
            return "lightning:$zap"
        }

    val handle: String get() = "@$slug"

    // Nostr badge shown in addition to a different primary tier
    val nostrPlan: Badge? get() {
        // Because tier falls back to Nostr when no listed code matches, this is non-null only when
        // nostr is set and a listed tier also applies.
        return if (nostr != null && tier != Badge.Nostr) Badge.Nostr else null
    }

    val tier: Badge?
        get() {
            // specialBadge overrides subscription, and only exact codes match, so a plain
            // "lifetime" value gives no Lifetime badge here even though subscriptionLabel shows
            // "Lifetime".
            return when (val subscription = specialBadge ?: subscription) {
                "sponsor1", "Sponsor1", "sponsor2", "Sponsor2" -> Badge.Sponsor
                "sats-lifetime", "lifetime99.99" -> Badge.Lifetime
                "sats-gigachad" -> Badge.Gigachad
                "sats-merchant-founder", "fiat-merchant-founder" -> Badge.Founder
                "veteran" -> Badge.Veteran
                else -> if (nostr != null) Badge.Nostr else null
            }
        }

    val age: Int?
        get() {
            val yob = yob ?: return null
            // Subtracts calendar years only, so someone whose birthday has not yet come this year
            // is counted one year older.
            return Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .year - yob
        }

    val effectiveCoordinates: Coordinates?
        get() = deviceCoordinates ?: coordinates

    /**
     * Only the merchant flag decides the role.
     */
    val role: UserRole get() = when {
        merchant -> UserRole.Merchant
        else -> UserRole.Pleb
    }
}
