/*
 * Implements AppDatabase over one SqlDriver, taking transactions from TransacterImpl and user
 * queries bound to the same driver, and defines the User table schema at version 19. A fresh
 * database gets the whole table from createTables in a single statement. An older one is upgraded
 * through migrateWithCallbacks, which runs the per-version ALTER TABLE steps in migrateVersions in
 * ascending order and runs each AfterVersion callback as soon as the table has reached the version
 * after that callback's afterVersion.
 */
package app.database2

import app.database.AppDatabase
import app.database.UserQueries
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The invoke extension on AppDatabase's class builds this type, and the single driver it receives
 * serves both the transactions and the queries.
 */
internal class UserDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), AppDatabase {
  /**
   * Built eagerly from the same driver that is handed to TransacterImpl, so its statements go
   * through the driver that this object's transactions use.
   */
  override val queries: UserQueries = UserQueries(driver)

  object UserSchema : SqlSchema<QueryResult.Value<Unit>> {
    // Must match the last schema step: the final block in migrateVersions moves a table from 18 to
    // 19, and createTables already holds every column of version 19.
    override val version: Long get() = 19

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> = createTables(driver)

    // Builds the table directly in its latest form, including every column that the migrations
    // add, so a new database needs no ALTER TABLE steps. A new column therefore has to be added
    // both here and as a new migrateVersions block, together with a version bump.
    fun createTables(driver: SqlDriver): QueryResult.Value<Unit> {
      // trimMargin strips the leading pipes and indentation, and the final 0 tells the driver that
      // the statement binds no parameters.
      driver.execute(null, """
          |CREATE TABLE User (
          |    token TEXT NOT NULL,
          |    refreshToken TEXT NOT NULL,
          |    getStreamToken TEXT NOT NULL,
          |    id TEXT NOT NULL DEFAULT "",
          |    slug TEXT NOT NULL DEFAULT "",
          |    name TEXT NOT NULL DEFAULT "",
          |    bio TEXT,
          |    profession TEXT,
          |    website TEXT,
          |    images TEXT,
          |    connections INTEGER NOT NULL DEFAULT 0,
          |    twitterSlug TEXT,
          |    yob INTEGER,
          |    gender TEXT,
          |    latitude REAL,
          |    longitude REAL,
          |    surveyCompleted INTEGER NOT NULL DEFAULT 0,
          |    subscribed INTEGER NOT NULL DEFAULT 0,
          |    slugChanged INTEGER NOT NULL DEFAULT 0,
          |    subscription TEXT NOT NULL DEFAULT "",
          |    city TEXT,
          |    hideDistance INTEGER NOT NULL DEFAULT 0,
          |    email TEXT,
          |    remoteSubscription TEXT NOT NULL DEFAULT "",
          |    nostr TEXT,
          |    interests TEXT,
          |    showFeedWithoutLocation INTEGER NOT NULL DEFAULT 0,
          |    zapAddress TEXT,
          |    specialBadge TEXT,
          |    publicPictureURL TEXT,
          |    merchant INTEGER NOT NULL DEFAULT 0,
          |    phoneNumber TEXT,
          |    address TEXT,
          |    openingTimes TEXT,
          |    deviceLatitude REAL,
          |    deviceLongitude REAL,
          |    createdAt TEXT NOT NULL DEFAULT "",
          |    memberNumber INTEGER NOT NULL DEFAULT 0,
          |    merchantOwner TEXT,
          |    publicThumbnailURL TEXT,
          |    isMembersManager INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = migrateWithCallbacks(driver, oldVersion, newVersion, *callbacks)

    fun migrateWithCallbacks(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Holds the version the table has reached so far, and each migrateVersions call starts from
      // it, so no block runs twice.
      var lastVersion = oldVersion
      // Only callbacks with oldVersion <= afterVersion < newVersion apply, in ascending order. For
      // example, with old 5, new 19 and callbacks at 12 and 7, the steps are blocks 5 to 7,
      // callback 7, blocks 8 to 12, callback 12, and then blocks 13 to 18 below.
      callbacks
          .filter { it.afterVersion in oldVersion until newVersion }
          .sortedWith(UserSchemaComparator)
          .forEach { callback ->
            migrateVersions(driver, lastVersion, callback.afterVersion + 1)
            // Migrating to afterVersion + 1 first means the callback sees the table with that
            // version's columns. A second callback with the same afterVersion gets an empty range,
            // so it runs with no further ALTERs.
            lastVersion = callback.afterVersion + 1
            callback.block(driver)
          }

      // Runs the steps left after the last callback, or all of them when no callback applied. If
      // oldVersion is already at or above newVersion, nothing runs.
      if (lastVersion < newVersion) {
        migrateVersions(driver, lastVersion, newVersion)
      }
      return QueryResult.Unit
    }

    // Each block upgrades the User table past one schema version.
    private fun migrateVersions(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      // The block for version k fires when oldVersion <= k < newVersion, so a range from 3 to 6
      // runs blocks 3, 4 and 5 and stops there.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN slugChanged INTEGER NOT NULL DEFAULT 0", 0)
        driver.execute(null,
            "ALTER TABLE User ADD COLUMN subscription TEXT NOT NULL DEFAULT \"\"", 0)
      }
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN city TEXT", 0)
      }
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN hideDistance INTEGER NOT NULL DEFAULT 0", 0)
      }
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN email TEXT", 0)
      }
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null,
            "ALTER TABLE User ADD COLUMN remoteSubscription TEXT NOT NULL DEFAULT \"\"", 0)
      }
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN nostr TEXT", 0)
        driver.execute(null, "ALTER TABLE User ADD COLUMN interests TEXT", 0)
      }
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN showFeedWithoutLocation INTEGER NOT NULL DEFAULT 0", 0)
      }
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN zapAddress TEXT", 0)
      }
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN specialBadge TEXT", 0)
      }
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN publicPictureURL TEXT", 0)
      }
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN merchant INTEGER NOT NULL DEFAULT 0", 0)
        driver.execute(null, "ALTER TABLE User ADD COLUMN phoneNumber TEXT", 0)
        driver.execute(null, "ALTER TABLE User ADD COLUMN address TEXT", 0)
      }
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN openingTimes TEXT", 0)
      }
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN deviceLatitude REAL", 0)
        driver.execute(null, "ALTER TABLE User ADD COLUMN deviceLongitude REAL", 0)
      }
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN createdAt TEXT NOT NULL DEFAULT \"\"", 0)
      }
      if (oldVersion <= 15 && newVersion > 15) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN memberNumber INTEGER NOT NULL DEFAULT 0", 0)
      }
      if (oldVersion <= 16 && newVersion > 16) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN merchantOwner TEXT", 0)
      }
      if (oldVersion <= 17 && newVersion > 17) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN publicThumbnailURL TEXT", 0)
      }
      if (oldVersion <= 18 && newVersion > 18) {
        driver.execute(null, "ALTER TABLE User ADD COLUMN isMembersManager INTEGER NOT NULL DEFAULT 0", 0)
      }
      return QueryResult.Unit
    }

    // Sorts callbacks by ascending afterVersion so the migration loop never moves the version
    // backwards. compareValues places a null before any number.
    object UserSchemaComparator : Comparator<AfterVersion> {
      override fun compare(a: AfterVersion?, b: AfterVersion?): Int = compareValues(a?.afterVersion, b?.afterVersion)
    }
  }
}
