/*
 * Random id makes lists with equal posts unequal, so new instances still differ.
 */
package app.feed

import app.model2.Post
import kotlin.random.Random

data class PostList(
    val posts: List<Post> = emptyList(),
    val id: Long = Random.nextLong(),
)
