/*
 * Holds a post's text, geofence id, attached pictures, author and creation instant.
 */
package app.model2

import kotlinx.datetime.Instant

data class Post(
    val id: String,
    val textContent: String,
    val geofenceId: String,
    val pictures: List<Attachment3>,
    val author: Author,
    val createdAt: Instant
)
