/*
 * Models a JSON response body whose single data field decodes into a list of PlaceDto items.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlacesAutocompletionResponse(val data: List<PlaceDto>)
