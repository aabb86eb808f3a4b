/*
 * Runs the SQL statements for the User table through a SqlDriver and turns rows into values. Each
 * write calls driver.execute with a fixed identifier, the SQL, its placeholder count and a binder.
 * It then calls notifyQueries with the same identifier and emits "User", so any Query listening on
 * that table runs again. Reads build Query objects that pass each cursor row through mapRow, which
 * collects the 41 columns in SELECT order for a FunctionN mapper. None of the UPDATE statements
 * has a WHERE clause, so each one changes every User row.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.functions.FunctionN

class UserQueries(driver: SqlDriver) : TransacterImpl(driver) {
  // Reads the 41 columns of the user row and hands them to the mapper.
  private fun <T : Any> mapRow(mapper: FunctionN<T>, cursor: SqlCursor): T = mapper.invoke(*arrayOf<Any?>(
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
    cursor.getBoolean(16)!!,
    cursor.getBoolean(17)!!,
    cursor.getBoolean(18)!!,
    cursor.getString(19)!!,
    cursor.getString(20),
    cursor.getBoolean(21)!!,
    cursor.getString(22),
    cursor.getString(23)!!,
    cursor.getString(24),
    cursor.getString(25),
    cursor.getBoolean(26)!!,
    cursor.getString(27),
    cursor.getString(28),
    cursor.getString(29),
    cursor.getBoolean(30)!!,
    cursor.getString(31),
    cursor.getString(32),
    cursor.getString(33),
    cursor.getDouble(34),
    cursor.getDouble(35),
    cursor.getString(36)!!,
    cursor.getLong(37)!!,
    cursor.getString(38),
    cursor.getString(39),
    cursor.getBoolean(40)!!
  ))

  /**
   * Both values may be null; bindDouble then binds SQL NULL, which clears the stored device
   * position.
   */
  fun updateDeviceLocation(
    latitude: Double?,
    longitude: Double?,
  ) {
    // The last argument is the placeholder count and must match the `?` marks in the SQL. The same
    // id is passed to notifyQueries() below.
    driver.execute(591882576, """
    |UPDATE User
    |SET deviceLatitude = ?,
    |    deviceLongitude = ?
    """.trimMargin(), 2) {
      bindLocation(latitude, longitude, this)
    }
    // Emitting "User" invalidates queries registered on that table, such as selectUser, so
    // observers of the user reload after the change.
    notifyQueries(591882576) { emit ->
      emitDeviceLocation(emit)
    }
  }

  private fun bindLocation(
    latitude: Double?,
    longitude: Double?,
    statement: SqlPreparedStatement,
  ) {
    // Statement indexes start at 0, so index 0 fills the first ? (deviceLatitude) and index 1
    // fills the second (deviceLongitude).
    statement.bindDouble(0, latitude)
    statement.bindDouble(1, longitude)
  }

  private fun emitDeviceLocation(emit: (String) -> Unit) {
    emit("User")
  }

  /**
   * Writes only the subscription column, which selectUser reads at position 19, and binds its
   * single placeholder at index 0.
   */
  fun updateSubscription(subscription: String) {
    driver.execute(1524872882, """
    |UPDATE User
    |SET subscription = ?
    """.trimMargin(), 1) {
      bindSubscription(subscription, this)
    }
    notifyQueries(1524872882) { emit ->
      emitSubscription(emit)
    }
  }

  private fun bindSubscription(subscription: String, statement: SqlPreparedStatement) {
    statement.bindString(0, subscription)
  }

  private fun emitSubscription(emit: (String) -> Unit) {
    emit("User")
  }

  /**
   * Overwrites the three token columns together. Callers that need to create the row when none
   * exists use insertTokens instead, as the repository does.
   */
  fun updateTokens(
    token: String,
    refreshToken: String,
    getStreamToken: String,
  ) {
    driver.execute(1765078767, """
    |UPDATE User
    |SET token = ?,
    |    refreshToken = ?,
    |    getStreamToken = ?
    """.trimMargin(), 3) {
      bindUpdateTokens(token, refreshToken, getStreamToken, this)
    }
    notifyQueries(1765078767) { emit ->
      emitTokens(emit)
    }
  }

  /**
   * The parameter is named streamToken here, but it receives getStreamToken and fills the third
   * placeholder, matching the column order in the SET clause.
   */
  private fun bindUpdateTokens(
    token: String,
    refreshToken: String,
    streamToken: String,
    statement: SqlPreparedStatement,
  ) {
    statement.bindString(0, token)
    statement.bindString(1, refreshToken)
    statement.bindString(2, streamToken)
  }

  private fun emitTokens(emit: (String) -> Unit) {
    emit("User")
  }

  /**
   * Writes 34 of the 41 columns that selectUser reads. token, refreshToken, getStreamToken,
   * subscribed, subscription, deviceLatitude and deviceLongitude are left as they are, so a
   * profile save keeps the tokens and the device position.
   */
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
    // The 34 passed to execute must equal both the number of ? marks and the number of bind calls
    // in bindProfileFields.
    driver.execute(1490136672, """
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
      // Arguments are passed by position, so their order must follow the SET clause. Swapping two
      // String arguments of the same type would still compile but would store each value in the
      // other's column.
      bindProfileFields(
        id, slug, name, bio, profession, website, images, connections, twitterSlug, yob, gender,
        latitude, longitude, slugChanged, surveyCompleted, city, hideDistance, email, remoteSubscription,
        nostr, interests, showFeedWithoutLocation, zapAddress, specialBadge, publicPictureURL, merchant,
        phoneNumber, address, openingTimes, createdAt, memberNumber, merchantOwner, publicThumbnailURL, membersManager,
        statement = this
      )
    }
    notifyQueries(1490136672) { emit ->
      emitProfile(emit)
    }
  }

  private fun emitProfile(emit: (String) -> Unit) {
    emit("User")
  }

  /**
   * The 34 binds follow the SET order. bindString binds Strings, bindLong binds Longs, bindDouble binds Doubles and
   * bindBoolean binds Booleans. membersManager goes to the isMembersManager column.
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
    statement: SqlPreparedStatement,
  ) {
    statement.bindString(0, id)
    statement.bindString(1, slug)
    statement.bindString(2, name)
    statement.bindString(3, bio)
    statement.bindString(4, profession)
    statement.bindString(5, website)
    statement.bindString(6, images)
    statement.bindLong(7, connections)
    statement.bindString(8, twitterSlug)
    // yob is nullable, so a null year binds SQL NULL, while connections at index 7 is a non-null
    // Long.
    statement.bindLong(9, yob)
    statement.bindString(10, gender)
    // The profile's latitude and longitude fill indexes 11 and 12. They are separate from the
    // device position columns written by updateDeviceLocation.
    statement.bindDouble(11, latitude)
    statement.bindDouble(12, longitude)
    statement.bindBoolean(13, slugChanged)
    statement.bindBoolean(14, surveyCompleted)
    statement.bindString(15, city)
    statement.bindBoolean(16, hideDistance)
    statement.bindString(17, email)
    statement.bindString(18, remoteSubscription)
    statement.bindString(19, nostr)
    statement.bindString(20, interests)
    statement.bindBoolean(21, showFeedWithoutLocation)
    statement.bindString(22, zapAddress)
    statement.bindString(23, specialBadge)
    statement.bindString(24, publicPictureURL)
    statement.bindBoolean(25, merchant)
    statement.bindString(26, phoneNumber)
    statement.bindString(27, address)
    statement.bindString(28, openingTimes)
    statement.bindString(29, createdAt)
    statement.bindLong(30, memberNumber)
    statement.bindString(31, merchantOwner)
    statement.bindString(32, publicThumbnailURL)
    statement.bindBoolean(33, membersManager)
  }

  /**
   * The statement has no placeholders, so it passes a count of 0 and no binder lambda.
   */
  fun deleteAll() {
    driver.execute(-1410328421, "DELETE FROM User", 0)
    notifyQueries(-1410328421) { emit ->
      emitDeletedUser(emit)
    }
  }

  /**
   * The INSERT names only the three token columns; the values of every other column come from the
   * User table definition.
   */
  fun insertTokens(
    token: String,
    refreshToken: String,
    getStreamToken: String,
  ) {
    driver.execute(-835564321, """
    |INSERT INTO User(token, refreshToken, getStreamToken)
    |VALUES(?, ?, ?)
    """.trimMargin(), 3) {
      bindInsertTokens(token, refreshToken, getStreamToken, this)
    }
    notifyQueries(-835564321) { emit ->
      emitInsertedUser(emit)
    }
  }

  /**
   * The binds follow the column order in the INSERT list: token, then refreshToken, then
   * getStreamToken.
   */
  private fun bindInsertTokens(
    token: String,
    refreshToken: String,
    streamToken: String,
    statement: SqlPreparedStatement,
  ) {
    statement.bindString(0, token)
    statement.bindString(1, refreshToken)
    statement.bindString(2, streamToken)
  }

  private fun emitInsertedUser(emit: (String) -> Unit) {
    emit("User")
  }

  private fun emitDeletedUser(emit: (String) -> Unit) {
    emit("User")
  }

  /**
   * Uses the built-in UserRowMapper, so the result type is User2.
   */
  fun selectUser(): Query<User2> = selectUserMapped(UserRowMapper)

  /**
   * The Query carries its identifier, the table list it listens to, the file name and the label
   * "selectUser". LIMIT 1 means at most one row reaches the mapper. Before the mapper runs, mapRow
   * throws NullPointerException on a NULL in any column it reads with !!, such as id at position
   * 3.
   */
  fun <T : Any> selectUserMapped(mapper: FunctionN<T>): Query<T> = Query(
    130111763,
    arrayOf("User"),
    driver,
    "AppDatabase.sq",
    "selectUser",
    """
    |SELECT User.token, User.refreshToken, User.getStreamToken, User.id, User.slug, User.name, User.bio, User.profession, User.website, User.images, User.connections, User.twitterSlug, User.yob, User.gender, User.latitude, User.longitude, User.surveyCompleted, User.subscribed, User.slugChanged, User.subscription, User.city, User.hideDistance, User.email, User.remoteSubscription, User.nostr, User.interests, User.showFeedWithoutLocation, User.zapAddress, User.specialBadge, User.publicPictureURL, User.merchant, User.phoneNumber, User.address, User.openingTimes, User.deviceLatitude, User.deviceLongitude, User.createdAt, User.memberNumber, User.merchantOwner, User.publicThumbnailURL, User.isMembersManager FROM User
    |LIMIT 1
    """.trimMargin()
  ) { cursor ->
    mapRow(mapper, cursor)
  }

  /**
   * The label passed to Query is "getRefreshToken", and the query reads only the first column of
   * at most one row.
   */
  fun selectRefreshToken(): Query<String> = Query(
    399127464,
    arrayOf("User"),
    driver,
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
   * The !! makes a row whose refreshToken is NULL throw NullPointerException. Callers get null
   * only when the table has no row at all.
   */
  private fun readRefreshToken(cursor: SqlCursor): String = cursor.getString(0)!!

  /**
   * arity reports 41, the same count that mapRow passes and that invoke checks.
   */
  private object UserRowMapper : FunctionN<User2> {
    override val arity: Int get() = 41

    /**
     * Casts follow mapRow's order. Positions read with cursor.getBoolean are cast to Boolean, and a type
     * mismatch throws ClassCastException.
     */
    override fun invoke(vararg values: Any?): User2 {
      // A wrong argument count fails here with IllegalArgumentException, before any cast is tried.
      require(41 == values.size) { "Expected 41 arguments" }
      // User2 is built from positional arguments, so their order must match the SELECT list. For
      // example, values[16] is surveyCompleted, values[17] is subscribed and values[18] is
      // slugChanged, unlike the SET order in updateProfile.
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
