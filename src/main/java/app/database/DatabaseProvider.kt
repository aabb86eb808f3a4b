/*
 * Builds a SQLDelight Android driver over the generated AppDatabase schema.
 */
package app.database

import android.content.Context
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class DatabaseProvider(private val context: Context) {

    fun createDatabase(): SqlDriver {
        // Each call opens a new driver on the same named file.
        return AndroidSqliteDriver(AppDatabase.Schema, context, "QuanoTra.db")
    }

}
