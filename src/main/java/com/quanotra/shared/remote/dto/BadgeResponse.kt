/*
 * Holds the same BadgeDataDto as BadgeDataResponse, but under the data key instead.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BadgeResponse(
    val data: BadgeDataDto
)
