/*
 * Users paired with a random id, so equal user lists usually compare unequal.
 */
package app.feed

import androidx.compose.runtime.Immutable
import app.model2.Pleb
import kotlin.random.Random

@Immutable
data class UserList(
    val users: List<Pleb> = emptyList(),
    val id: Long = Random.nextLong()
)
