/*
 * Serializable pair of string lists; decoding fails if either field is absent, since neither has a
 * default.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BadgeDataDto(
    val newUsersNearby: List<String>,
    val eventsNearby: List<String>
)
