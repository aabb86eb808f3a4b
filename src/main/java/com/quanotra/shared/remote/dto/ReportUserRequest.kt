/*
 * Serializable request body carrying only the reported user's id as a string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReportUserRequest(
    val reportedUserId: String
)
