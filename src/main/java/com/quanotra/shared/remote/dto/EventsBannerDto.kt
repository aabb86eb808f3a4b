/*
 * Holds one banner's image URL and link URL; both are required when decoding.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventsBannerDto(
    val imageUrl: String,
    val linkUrl: String
)
