/*
 * Random id makes lists with equal items unequal, so StateFlow still emits them.
 */
package app.feed

import app.model2.AppEvent
import kotlin.random.Random

data class NearbyList(
    val nearbyItems: List<AppEvent> = emptyList(),
    val id: Long = Random.nextLong(),
)
