/*
 * Holds a user's three tokens and profile fields as one immutable value with no behaviour of its
 * own.
 */
package app.database

/**
 * Nullable fields may be left null, but every Boolean, Long and non-null String must be supplied.
 * As a data class, equality, hashing, copy and toString cover every constructor field, so toString
 * prints the token strings too.
 */
data class User2(
    val token: String,
    val refreshToken: String,
    val getStreamToken: String,

    val id: String,
    val slug: String,
    val name: String,
    val bio: String?,
    val profession: String?,
    val website: String?,
    val images: String?,
    val connections: Long,
    val twitterSlug: String?,
    val yob: Long?,
    val gender: String?,
    val latitude: Double?,
    val longitude: Double?,
    val surveyCompleted: Boolean,
    val subscribed: Boolean,
    val slugChanged: Boolean,
    val subscription: String,
    val city: String?,
    val hideDistance: Boolean,
    val email: String?,
    val remoteSubscription: String,
    val nostr: String?,
    val interests: String?,
    val showFeedWithoutLocation: Boolean,
    val zapAddress: String?,
    val specialBadge: String?,
    val publicPictureURL: String?,
    val merchant: Boolean,
    val phoneNumber: String?,
    val address: String?,
    val openingTimes: String?,
    val deviceLatitude: Double?,
    val deviceLongitude: Double?,
    val createdAt: String,
    val memberNumber: Long,
    val merchantOwner: String?,
    val publicThumbnailURL: String?,
    val isMembersManager: Boolean
)
