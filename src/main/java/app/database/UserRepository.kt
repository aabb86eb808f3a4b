package app.database

import Pj.f0_2
import Sj.f_2
import w4.i_2
import y4.b_2

class UserRepository(
    databaseDriverFactory: DatabaseProvider
) {

    private val database = AppDatabase.newInstance(
        databaseDriverFactory.createDatabase()
    )

    private val queries = database.queries

    fun clearUsers() {
        queries.transaction {
            deleteAllUsersTx()
        }
    }

    /**
     * It is declared on i_2 so it runs with the receiver of the transaction block.
     */
    private fun i_2.deleteAllUsersTx() {
        queries.deleteAll()
    }

    fun getRefreshToken(): String? {
        return queries.selectRefreshToken().c()
    }

    fun getUser(): User2 {
        return queries.selectUser().b()
    }

    /**
     * Builds on selectUser, which is tied to notifications for the User table.
     */
    fun observeUser(): f_2<User2> {
        return b_2.a(
            b_2.b(queries.selectUser()),
            f0_2.b()
        )
    }

    /**
     * Returns a nullable result, while getUser returns a non-null User2.
     */
    fun findUser(): User2? {
        return queries.selectUser().c()
    }

    /**
     * Inserts only when no row is read; otherwise it updates. Because the update has no WHERE, it
     * rewrites the tokens on every row.
     */
    fun saveTokens(
        token: String,
        refreshToken: String,
        getStreamToken: String
    ) {
        val existing = queries.selectUser().c()

        if (existing == null) {
            queries.insertTokens(
                token = token,
                refreshToken = refreshToken,
                getStreamToken = getStreamToken
            )
        } else {
            queries.updateTokens(
                token = token,
                refreshToken = refreshToken,
                getStreamToken = getStreamToken
            )
        }
    }

    /**
     * The query accepts null coordinates, but this method only passes non-null values.
     */
    fun updateDeviceLocation(
        latitude: Double,
        longitude: Double
    ) {
        queries.updateDeviceLocation(
            latitude = latitude,
            longitude = longitude
        )
    }

    fun updateSubscription(
        subscription: String
    ) {
        queries.updateSubscription(
            subscription = subscription
        )
    }

    /**
     * Updates profile columns only, so tokens, subscription and device location survive. If no row
     * exists yet, nothing is written.
     */
    fun saveUser(user: User2) {
        queries.updateProfile(
            id = user.id,
            slug = user.slug,
            name = user.name,
            bio = user.bio,
            profession = user.profession,
            website = user.website,
            images = user.images,
            connections = user.connections,
            twitterSlug = user.twitterSlug,
            yob = user.yob,
            gender = user.gender,
            latitude = user.latitude,
            longitude = user.longitude,
            slugChanged = user.slugChanged,
            surveyCompleted = user.surveyCompleted,
            city = user.city,
            hideDistance = user.hideDistance,
            email = user.email,
            remoteSubscription = user.remoteSubscription,
            nostr = user.nostr,
            interests = user.interests,
            showFeedWithoutLocation = user.showFeedWithoutLocation,
            zapAddress = user.zapAddress,
            specialBadge = user.specialBadge,
            publicPictureURL = user.publicPictureURL,
            merchant = user.merchant,
            phoneNumber = user.phoneNumber,
            address = user.address,
            openingTimes = user.openingTimes,
            createdAt = user.createdAt,
            memberNumber = user.memberNumber,
            merchantOwner = user.merchantOwner,
            publicThumbnailURL = user.publicThumbnailURL,
            membersManager = user.membersManager
        )
    }
}
