/*
 * Extension members on the AppDatabase class reference return the User schema object and wrap a
 * SqlDriver in a UserDatabaseImpl.
 */
package app.database2

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.AppDatabase
import kotlin.reflect.KClass

val KClass<AppDatabase>.Schema: SqlSchema<QueryResult.Value<Unit>>
  get() = UserDatabaseImpl.UserSchema

operator fun KClass<AppDatabase>.invoke(driver: SqlDriver): AppDatabase = UserDatabaseImpl(driver)
