/*
 * Serializable connection record whose fields all default to null, so JSON that omits any key
 * still decodes.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionDto(
    val conversationId: String? = null,
    val startedBy: String? = null,
    val status: String? = null,
    val blockedBy: String? = null,
    val expiredAt: String? = null,
)
