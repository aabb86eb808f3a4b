/*
 * Event previews paired with a random id, so lists with equal contents usually still compare
 * unequal.
 */
package app.feed

import androidx.compose.runtime.Immutable
import app.model2.EventPreview
import kotlin.random.Random

@Immutable
data class EventPreviewList(
    val events: List<EventPreview> = emptyList(),
    val id: Long = Random.nextLong()
)
