package app.feed

import kotlin.random.Random

/**
 * The random default id makes two lists with equal posts unequal.
 */
data class PostList(
    val posts: List<Any> = emptyList(),
    val id: Long = Random.nextLong(),
)
