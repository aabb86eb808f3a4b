package app.query

import w4.b_2

/**
 * Zero rows give null and exactly one row gives its value. A second row throws rather than being
 * silently dropped.
 */
suspend fun queryOne(query: b_2): Any? = query.a { cursor ->
    val next = cursor.next()
    when (next) {
        is z4.b_2.a_2 -> z4.b_2.a_2 {
            val exists = next.await()
            if (exists) {
                // The value is taken from the current row before the cursor is advanced again.
                val result = query.d().invoke(cursor)
                val anotherRow = cursor.next().await()
                if (anotherRow)
                    throw IllegalStateException("ResultSet returned more than 1 row for $query")
                result
            } else {
                null
            }
        }
        is z4.b_2.d_2 -> {
            val exists = next.value
            if (exists) {
                val result = query.d().invoke(cursor)
                val anotherRow = cursor.next().value
                if (anotherRow)
                    throw IllegalStateException("ResultSet returned more than 1 row for $query")
                z4.b_2.d_2(result)
            } else {
                z4.b_2.d_2(null)
            }
        }
    }
}.await()
