/*
 * Serializable request body whose only field is the createdBy string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClaimEventRequest(val createdBy: String)
