/*
 * Serializable request body that carries only the hideDistance flag.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateHideDistanceRequest(
    val hideDistance: Boolean
)
