/*
 * Wraps the updated event preview from the response in a `data` field.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateEventPreviewResponse(
    val data: EventPreviewDto,
)
