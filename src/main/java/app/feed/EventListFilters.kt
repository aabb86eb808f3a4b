/*
 * An immutable bundle of event filter values; every field except sort has a default, and published
 * defaults to true.
 */
package app.feed

import app.model2.Coordinates
import kotlinx.datetime.Instant

data class EventListFilters(
    val kind: EventKind? = null,
    val sort: SortOrder,
    val query: String? = null,
    val published: Boolean = true,
    val mineOnly: Boolean = false,
    val createdById: String? = null,
    val coordinates: Coordinates? = null,
    val geofenceId: String? = null,
    val conferences: Boolean? = null,
    val startsBefore: Instant? = null
)
