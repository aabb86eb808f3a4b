/*
 * Models a JSON response body whose single data field decodes into one GeocodingDto object.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlacesGeocodingResponse(val data: GeocodingDto)
