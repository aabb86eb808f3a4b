/*
 * Serializable merchant owner whose pictures are plain strings; no field has a default.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class MerchantOwnerRecord(
    val id: String,
    val name: String,
    val slug: String,
    val pictures: List<String>
)
