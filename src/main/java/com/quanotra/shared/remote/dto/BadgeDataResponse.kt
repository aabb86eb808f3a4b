/*
 * Serializable wrapper that nests BadgeDataDto under the badgeData key.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BadgeDataResponse(
    val badgeData: BadgeDataDto
)
