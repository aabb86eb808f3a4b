package app.database

import database2.newDatabase
import database2.schema
import w4.f_2
import app.data.async.d_2

interface AppDatabase : f_2 {
    val queries: UserQueries

    companion object {
        val schema: z4.f_2
            get() = AppDatabase::class.schema

        /**
         * The schema and the database both come from the AppDatabase class itself.
         */
        fun newInstance(driver: d_2): AppDatabase =
            AppDatabase::class.newDatabase(driver)
    }
}
