/*
 * Declares the database entry point. Schema and newInstance both delegate to the Schema extension
 * and the invoke operator imported from app.database2, applied to this interface's KClass.
 */
package app.database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database2.Schema
import app.database2.invoke

interface AppDatabase : Transacter {
    val queries: UserQueries

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = AppDatabase::class.Schema

        fun newInstance(driver: SqlDriver): AppDatabase =
            AppDatabase::class(driver)
    }
}
