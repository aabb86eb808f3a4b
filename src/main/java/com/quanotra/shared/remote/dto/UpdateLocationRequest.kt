/*
 * Holds a latitude and longitude pair that kotlinx.serialization encodes under those property
 * names.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateLocationRequest(
    val latitude: Double,
    val longitude: Double
)
