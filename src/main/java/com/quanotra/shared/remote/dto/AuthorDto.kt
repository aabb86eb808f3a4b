/*
 * Serializable author record whose id is read from the "_id" field; subscription and specialBadge
 * fall back to null when absent.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorDto(
    @SerialName("_id")
    val id: String,
    val name: String,
    val slug: String,
    val subscription: SubscriptionDto? = null,
    val specialBadge: String? = null,
    val publicPictureURL: String,
    val publicThumbnailURL: String,
)
