/*
 * Converts a remote geofence into the domain Geofence and tolerates missing or partial data rather
 * than failing.
 */
package app.wallet.mapper

import app.model2.ContentType
import app.model2.Geofence
import com.quanotra.shared.remote.dto.GeofenceDto
import kotlinx.datetime.Instant

class GeofenceMapper {
    
    fun mapGeofence(remote: GeofenceDto): Geofence {
        // Content type values for which ContentType.fromValue returns null are dropped, and a null
        // list becomes empty. A missing picture or last post leaves imageUrl or lastPostDate null.
        return Geofence(
            id = remote.id,
            name = remote.name,
            contentTypes = remote.contentTypes
                ?.mapNotNull { ContentType.fromValue(it) }
                ?: emptyList(),
            imageUrl = remote.picture?.url,
            lastPostDate = remote.lastPost?.let { 
                // An unparseable date only clears lastPostDate; the geofence is still returned.
                try { Instant.parse(it.createdAt) } 
                catch (e: Exception) { null } 
            }
        )
    }
}
