package app.feed

import kotlin.random.Random

/**
 * Data class equality includes id, so identical connections with different ids are unequal.
 */
data class ConnectionList(
    val connections: List<*> = emptyList<Any>(),
    val id: Long = Random.nextLong()
)
