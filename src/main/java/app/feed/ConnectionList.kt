package app.feed

import xi.c_2

/**
 * Data class equality includes id, so identical connections with different ids are unequal.
 */
data class ConnectionList(
    val connections: List<*> = emptyList<Any>(),
    val id: Long = c_2.B.e()
)
