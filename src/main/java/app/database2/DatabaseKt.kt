package app.database2

import Ai.d_2
import app.database.AppDatabase
import app.data.async.b_2
import app.data.async.f_2

/**
 * Every receiver returns the same single UserSchema object.
 */
val d_2.Schema: f_2<b_2<Any>>
  get() = UserDatabaseImpl.UserSchema

/**
 * Each call builds a new database on the given driver.
 */
operator fun d_2.invoke(driver: z4.d_2): AppDatabase = UserDatabaseImpl(driver)
