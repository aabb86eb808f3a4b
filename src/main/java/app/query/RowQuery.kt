/*
 * Runs a query that should return at most one row and gives back the mapped row, or null if there
 * is none. It throws IllegalStateException if a second row exists. The query works with both async
 * and synchronous drivers: it branches on the QueryResult type from cursor.next, and the final
 * await unwraps either kind.
 */
package app.query

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.db.QueryResult

suspend fun queryOne(query: ExecutableQuery<*>): Any? = query.execute { cursor ->
    val next = cursor.next()
    when (next) {
        is QueryResult.AsyncValue -> QueryResult.AsyncValue {
            val exists = next.await()
            if (exists) {
                // The mapper must read the cursor before it is advanced again, since the next call
                // moves it off the first row.
                val result = query.mapper.invoke(cursor)
                val anotherRow = cursor.next().await()
                if (anotherRow)
                    throw IllegalStateException("ResultSet returned more than 1 row for $query")
                result
            } else {
                null
            }
        }
        is QueryResult.Value -> {
            val exists = next.value
            if (exists) {
                val result = query.mapper.invoke(cursor)
                val anotherRow = cursor.next().value
                if (anotherRow)
                    throw IllegalStateException("ResultSet returned more than 1 row for $query")
                QueryResult.Value(result)
            } else {
                QueryResult.Value(null)
            }
        }
    }
}.await()
