/*
 * Wraps the lat and lon of a geocoding response into Coordinates and carries the time zone over
 * unchanged into GeocodingInfo.
 */
package app.wallet.mapper

import app.model2.Coordinates
import app.model2.GeocodingInfo
import com.quanotra.shared.remote.dto.GeocodingDto

class GeocodingMapper {
    
    fun mapGeocoding(remote: GeocodingDto): GeocodingInfo {
        return GeocodingInfo(
            coordinates = Coordinates(latitude = remote.lat, longitude = remote.lon),
            timeZone = remote.timeZone
        )
    }
}
