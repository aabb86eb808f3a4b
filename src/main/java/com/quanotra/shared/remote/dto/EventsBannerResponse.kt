/*
 * Wraps exactly one banner under a required "data" key for decoding.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EventsBannerResponse(
    val data: EventsBannerDto
)
