/*
 * Wraps event previews with a random id, so equal event lists seldom compare equal.
 */
package app.feed

import app.model2.EventPreview
import kotlin.random.Random

data class EventPreviewMapList(
    val events: List<EventPreview> = emptyList(),
    val id: Long = Random.nextLong()
)
