/*
 * Id, name and content types, with a nullable image URL and last post Instant.
 */
package app.model2

import kotlinx.datetime.Instant

data class Geofence(
    val id: String,
    val name: String,
    val contentTypes: List<ContentType>,
    val imageUrl: String?,
    val lastPostDate: Instant?
)
