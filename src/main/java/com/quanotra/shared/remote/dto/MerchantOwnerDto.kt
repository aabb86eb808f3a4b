/*
 * Holds a merchant owner decoded from JSON; "_id" maps to id, and absent pictures decode as an
 * empty list.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MerchantOwnerDto(
    @SerialName("_id")
    val id: String,
    val name: String,
    val slug: String,
    val pictures: List<AttachmentDto> = emptyList()
)
