/*
 * Pairs Pleb connections with an id that defaults to a fresh random Long, so lists with equal
 * connections usually compare unequal.
 */
package app.feed

import app.model2.Pleb
import kotlin.random.Random

data class ConnectionList(
    val connections: List<Pleb> = emptyList(),
    val id: Long = Random.nextLong()
)
