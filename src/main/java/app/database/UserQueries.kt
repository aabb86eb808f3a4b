package app.database

import ti.x_2
import w4.h_2
import app.data.async.c_2
import app.data.async.d_2
import app.data.async.e_2

/**
 * Write and read statements for the User table. No UPDATE here has a WHERE clause, so each one
 * rewrites every User row.
 */
class UserQueries(driver: d_2) : h_2(driver) {
  // Reads the 41 columns of the user row and hands them to the mapper.
  private fun <T : Any> mapRow(mapper: x_2<T>, cursor: c_2): T = mapper.i(arrayOf<Any?>(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4)!!,
    cursor.getString(5)!!,
    cursor.getString(6),
    cursor.getString(7),
    cursor.getString(8),
    cursor.getString(9),
    cursor.getLong(10)!!,
    cursor.getString(11),
    cursor.getLong(12),
    cursor.getString(13),
    cursor.getDouble(14),
    cursor.getDouble(15),
    cursor.a(16)!!,
    cursor.a(17)!!,
    cursor.a(18)!!,
    cursor.getString(19)!!,
    cursor.getString(20),
    cursor.a(21)!!,
    cursor.getString(22),
    cursor.getString(23)!!,
    cursor.getString(24),
    cursor.getString(25),
    cursor.a(26)!!,
    cursor.getString(27),
    cursor.getString(28),
    cursor.getString(29),
    cursor.a(30)!!,
    cursor.getString(31),
    cursor.getString(32),
    cursor.getString(33),
    cursor.getDouble(34),
    cursor.getDouble(35),
    cursor.getString(36)!!,
    cursor.getLong(37)!!,
    cursor.getString(38),
    cursor.getString(39),
    cursor.a(40)!!
  ))

  fun updateDeviceLocation(
    latitude: Double?,
    longitude: Double?,
  ) {
    // The last argument is the placeholder count and must match the `?` marks in the SQL. The same
    // id is passed to d() below.
    c().execute(591882576, """
    |UPDATE User
    |SET deviceLatitude = ?,
    |    deviceLongitude = ?
    """.trimMargin(), 2) {
      bindLocation(latitude, longitude, this)
    }
    // After the write, "User" is emitted so that queries listing User, such as selectUser, are
    // notified.
    d(591882576) { emit ->
      emitDeviceLocation(emit)
    }
  }

  private fun bindLocation(
    latitude: Double?,
    longitude: Double?,
    statement: e_2,
  ) {
    // Bind indices are 0-based and follow the order of the `?` marks.
    statement.e(0, latitude)
    statement.e(1, longitude)
  }

  private fun emitDeviceLocation(emit: (String) -> Unit) {
    emit("User")
  }

  fun updateSubscription(subscription: String) {
    // Only the subscription column changes. The remoteSubscription column is left alone here.
    c().execute(1524872882, """
    |UPDATE User
    |SET subscription = ?
    """.trimMargin(), 1) {
      bindSubscription(subscription, this)
    }
    d(1524872882) { emit ->
      emitSubscription(emit)
    }
  }

  private fun bindSubscription(subscription: String, statement: e_2) {
    statement.u(0, subscription)
  }

  private fun emitSubscription(emit: (String) -> Unit) {
    emit("User")
  }

  fun updateTokens(
    token: String,
    refreshToken: String,
    getStreamToken: String,
  ) {
    // Rewrites the three token columns and leaves the profile untouched.
    c().execute(1765078767, """
    |UPDATE User
    |SET token = ?,
    |    refreshToken = ?,
    |    getStreamToken = ?
    """.trimMargin(), 3) {
      bindUpdateTokens(token, refreshToken, getStreamToken, this)
    }
    d(1765078767) { emit ->
      emitTokens(emit)
    }
  }

  private fun bindUpdateTokens(
    token: String,
    refreshToken: String,
    streamToken: String,
    statement: e_2,
  ) {
    statement.u(0, token)
    statement.u(1, refreshToken)
    statement.u(2, streamToken)
  }

  private fun emitTokens(emit: (String) -> Unit) {
    emit("User")
  }

  fun updateProfile(
    id: String,
    slug: String,
    name: String,
    bio: String?,
    profession: String?,
    website: String?,
    images: String?,
    connections: Long,
    twitterSlug: String?,
    yob: Long?,
    gender: String?,
    latitude: Double?,
    longitude: Double?,
    slugChanged: Boolean,
    surveyCompleted: Boolean,
    city: String?,
    hideDistance: Boolean,
    email: String?,
    remoteSubscription: String,
    nostr: String?,
    interests: String?,
    showFeedWithoutLocation: Boolean,
    zapAddress: String?,
    specialBadge: String?,
    publicPictureURL: String?,
    merchant: Boolean,
    phoneNumber: String?,
    address: String?,
    openingTimes: String?,
    createdAt: String,
    memberNumber: Long,
    merchantOwner: String?,
    publicThumbnailURL: String?,
    membersManager: Boolean,
  ) {
    // Leaves token, refreshToken, getStreamToken, subscription, subscribed, deviceLatitude and
    // deviceLongitude unchanged. If the table is empty, nothing is updated.
    c().execute(1490136672, """
    |UPDATE User
    |SET id = ?,
    |    slug = ?,
    |    name = ?,
    |    bio = ?,
    |    profession = ?,
    |    website = ?,
    |    images = ?,
    |    connections = ?,
    |    twitterSlug = ?,
    |    yob = ?,
    |    gender = ?,
    |    latitude = ?,
    |    longitude = ?,
    |    slugChanged = ?,
    |    surveyCompleted = ?,
    |    city = ?,
    |    hideDistance = ?,
    |    email = ?,
    |    remoteSubscription = ?,
    |    nostr = ?,
    |    interests = ?,
    |    showFeedWithoutLocation = ?,
    |    zapAddress = ?,
    |    specialBadge = ?,
    |    publicPictureURL = ?,
    |    merchant = ?,
    |    phoneNumber = ?,
    |    address = ?,
    |    openingTimes = ?,
    |    createdAt = ?,
    |    memberNumber = ?,
    |    merchantOwner = ?,
    |    publicThumbnailURL = ?,
    |    isMembersManager = ?
    """.trimMargin(), 34) {
      bindProfileFields(
        id, slug, name, bio, profession, website, images, connections, twitterSlug, yob, gender,
        latitude, longitude, slugChanged, surveyCompleted, city, hideDistance, email, remoteSubscription,
        nostr, interests, showFeedWithoutLocation, zapAddress, specialBadge, publicPictureURL, merchant,
        phoneNumber, address, openingTimes, createdAt, memberNumber, merchantOwner, publicThumbnailURL, membersManager,
        statement = this
      )
    }
    d(1490136672) { emit ->
      emitProfile(emit)
    }
  }

  private fun emitProfile(emit: (String) -> Unit) {
    emit("User")
  }

  /**
   * The 34 binds follow the SET order. u binds Strings, a binds Longs, e binds Doubles and b binds
   * Booleans. membersManager goes to the isMembersManager column.
   */
  private fun bindProfileFields(
    id: String,
    slug: String,
    name: String,
    bio: String?,
    profession: String?,
    website: String?,
    images: String?,
    connections: Long,
    twitterSlug: String?,
    yob: Long?,
    gender: String?,
    latitude: Double?,
    longitude: Double?,
    slugChanged: Boolean,
    surveyCompleted: Boolean,
    city: String?,
    hideDistance: Boolean,
    email: String?,
    remoteSubscription: String,
    nostr: String?,
    interests: String?,
    showFeedWithoutLocation: Boolean,
    zapAddress: String?,
    specialBadge: String?,
    publicPictureURL: String?,
    merchant: Boolean,
    phoneNumber: String?,
    address: String?,
    openingTimes: String?,
    createdAt: String,
    memberNumber: Long,
    merchantOwner: String?,
    publicThumbnailURL: String?,
    membersManager: Boolean,
    statement: e_2,
  ) {
    statement.u(0, id)
    statement.u(1, slug)
    statement.u(2, name)
    statement.u(3, bio)
    statement.u(4, profession)
    statement.u(5, website)
    statement.u(6, images)
    statement.a(7, connections)
    statement.u(8, twitterSlug)
    statement.a(9, yob)
    statement.u(10, gender)
    statement.e(11, latitude)
    statement.e(12, longitude)
    statement.b(13, slugChanged)
    statement.b(14, surveyCompleted)
    statement.u(15, city)
    statement.b(16, hideDistance)
    statement.u(17, email)
    statement.u(18, remoteSubscription)
    statement.u(19, nostr)
    statement.u(20, interests)
    statement.b(21, showFeedWithoutLocation)
    statement.u(22, zapAddress)
    statement.u(23, specialBadge)
    statement.u(24, publicPictureURL)
    statement.b(25, merchant)
    statement.u(26, phoneNumber)
    statement.u(27, address)
    statement.u(28, openingTimes)
    statement.u(29, createdAt)
    statement.a(30, memberNumber)
    statement.u(31, merchantOwner)
    statement.u(32, publicThumbnailURL)
    statement.b(33, membersManager)
  }

  fun deleteAll() {
    // Removes every User row and binds nothing.
    c().execute(-1410328421, "DELETE FROM User", 0)
    d(-1410328421) { emit ->
      emitDeletedUser(emit)
    }
  }

  fun insertTokens(
    token: String,
    refreshToken: String,
    getStreamToken: String,
  ) {
    // Only the three token columns are set. Every call adds one more row.
    c().execute(-835564321, """
    |INSERT INTO User(token, refreshToken, getStreamToken)
    |VALUES(?, ?, ?)
    """.trimMargin(), 3) {
      bindInsertTokens(token, refreshToken, getStreamToken, this)
    }
    d(-835564321) { emit ->
      emitInsertedUser(emit)
    }
  }

  private fun bindInsertTokens(
    token: String,
    refreshToken: String,
    streamToken: String,
    statement: e_2,
  ) {
    statement.u(0, token)
    statement.u(1, refreshToken)
    statement.u(2, streamToken)
  }

  private fun emitInsertedUser(emit: (String) -> Unit) {
    emit("User")
  }

  private fun emitDeletedUser(emit: (String) -> Unit) {
    emit("User")
  }

  fun selectUser(): w4.c_2<User2> = selectUserMapped(UserRowMapper)

  /**
   * The table list arrayOf("User") decides which notifications concern this query. LIMIT 1 makes
   * it read a single row. The cursor indices in mapRow follow this SELECT column order.
   */
  fun <T : Any> selectUserMapped(mapper: x_2<T>): w4.c_2<T> = w4.d_2.a(
    130111763,
    arrayOf("User"),
    c(),
    "AppDatabase.sq",
    "selectUser",
    """
    |SELECT User.token, User.refreshToken, User.getStreamToken, User.id, User.slug, User.name, User.bio, User.profession, User.website, User.images, User.connections, User.twitterSlug, User.yob, User.gender, User.latitude, User.longitude, User.surveyCompleted, User.subscribed, User.slugChanged, User.subscription, User.city, User.hideDistance, User.email, User.remoteSubscription, User.nostr, User.interests, User.showFeedWithoutLocation, User.zapAddress, User.specialBadge, User.publicPictureURL, User.merchant, User.phoneNumber, User.address, User.openingTimes, User.deviceLatitude, User.deviceLongitude, User.createdAt, User.memberNumber, User.merchantOwner, User.publicThumbnailURL, User.isMembersManager FROM User
    |LIMIT 1
    """.trimMargin()
  ) { cursor ->
    mapRow(mapper, cursor)
  }

  fun selectRefreshToken(): w4.c_2<String> = w4.d_2.a(
    399127464,
    arrayOf("User"),
    c(),
    "AppDatabase.sq",
    "getRefreshToken",
    """
    |SELECT refreshToken FROM User
    |LIMIT 1
    """.trimMargin()
  ) { cursor ->
    readRefreshToken(cursor)
  }

  /**
   * `!!` throws NullPointerException when refreshToken is NULL.
   */
  private fun readRefreshToken(cursor: c_2): String = cursor.getString(0)!!

  private object UserRowMapper : x_2<User2> {
    /**
     * Casts follow mapRow's order. Positions read with cursor.a are cast to Boolean, and a type
     * mismatch throws ClassCastException.
     */
    override fun i(values: Array<Any?>): User2 {
      // A size other than 41 throws IllegalArgumentException.
      require(41 == values.size) { "Expected 41 arguments" }
      return User2(
        values[0] as String,
        values[1] as String,
        values[2] as String,
        values[3] as String,
        values[4] as String,
        values[5] as String,
        values[6] as String?,
        values[7] as String?,
        values[8] as String?,
        values[9] as String?,
        values[10] as Long,
        values[11] as String?,
        values[12] as Long?,
        values[13] as String?,
        values[14] as Double?,
        values[15] as Double?,
        values[16] as Boolean,
        values[17] as Boolean,
        values[18] as Boolean,
        values[19] as String,
        values[20] as String?,
        values[21] as Boolean,
        values[22] as String?,
        values[23] as String,
        values[24] as String?,
        values[25] as String?,
        values[26] as Boolean,
        values[27] as String?,
        values[28] as String?,
        values[29] as String?,
        values[30] as Boolean,
        values[31] as String?,
        values[32] as String?,
        values[33] as String?,
        values[34] as Double?,
        values[35] as Double?,
        values[36] as String,
        values[37] as Long,
        values[38] as String?,
        values[39] as String?,
        values[40] as Boolean
      )
    }
  }
}
