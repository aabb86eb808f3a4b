/*
 * Wraps UserQueries behind calls that the rest of the app uses for its single stored user: reads,
 * a live Flow, token storage, device location, subscription and profile saves, plus clearing the
 * table. It builds one database from the driver its provider creates and keeps that database's
 * queries for every call. Writes go through the queries directly, except clearUsers, which runs
 * inside a transaction.
 */
package app.database

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class UserRepository(
    databaseDriverFactory: DatabaseProvider
) {

    /**
     * createDatabase is called once per repository, and all later calls share the resulting
     * driver.
     */
    private val database = AppDatabase.newInstance(
        databaseDriverFactory.createDatabase()
    )

    private val queries = database.queries

    fun clearUsers() {
        // The delete runs inside transaction, so it commits or rolls back as one unit.
        queries.transaction {
            deleteAllUsersTx()
        }
    }

    /**
     * It is declared on TransactionWithoutReturn so it runs with the receiver of the transaction block.
     */
    private fun TransactionWithoutReturn.deleteAllUsersTx() {
        queries.deleteAll()
    }

    fun getRefreshToken(): String? {
        return queries.selectRefreshToken().executeAsOneOrNull()
    }

    fun getUser(): User2 {
        // executeAsOne throws when the table has no row; findUser is the form that returns null
        // instead.
        return queries.selectUser().executeAsOne()
    }

    /**
     * Builds on selectUser, which is tied to notifications for the User table; null while no user
     * is stored.
     */
    fun observeUser(): Flow<User2?> {
        // Each change to the User table runs the query again on Dispatchers.IO.
        return queries.selectUser().asFlow().mapToOneOrNull(Dispatchers.IO)
    }

    fun findUser(): User2? {
        return queries.selectUser().executeAsOneOrNull()
    }

    fun saveTokens(
        token: String,
        refreshToken: String,
        getStreamToken: String
    ) {
        // saveTokens first reads the user to choose between inserting and updating. With no row,
        // it inserts one holding only the tokens; otherwise it overwrites the tokens on the
        // existing row.
        val existing = queries.selectUser().executeAsOneOrNull()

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
     * Unlike the query, this entry point takes non-null coordinates, so it cannot clear the stored
     * device position.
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
     * The profile update leaves the tokens, subscription, subscribed and device position
     * unchanged; user.isMembersManager goes to the membersManager argument.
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
            membersManager = user.isMembersManager
        )
    }
}
