/*
 * Holds one user record as kotlinx.serialization maps it to and from JSON, with pictures, survey,
 * location, subscription, opening times and merchant owner held in nested DTO types.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "_id" fills id, and a missing id, name, slug, slugChanged or createdAt makes
 * decoding fail because they have no default. Other absent keys take their defaults. For
 * showFeedWithoutLocation, an absent key gives false but an explicit null stays null.
 */
@Serializable
data class UserDto(
    @SerialName("_id") val id: String,
    val name: String,
    val slug: String,
    val merchant: Boolean = false,
    val bio: String? = null,
    val profession: String? = null,
    val website: String? = null,
    val twitterSlug: String? = null,
    val yob: Int? = null,
    val gender: String? = null,
    val pictures: List<AttachmentDto> = emptyList(),
    val publicPictureURL: String? = null,
    val publicThumbnailURL: String? = null,
    val connectionsCount: Long = 0,
    val survey: SurveyDto? = null,
    val location: LocationDto? = null,
    val slugChanged: Boolean,
    val city: String? = null,
    val hideDistance: Boolean = false,
    val email: String? = null,
    val subscription: SubscriptionDto? = null,
    val specialBadge: String? = null,
    val nostrPublicKey: String? = null,
    val interests: String? = null,
    val showFeedWithoutLocation: Boolean? = false,
    val address: String? = null,
    val phoneNumber: String? = null,
    val openingTimes: Map<String, OpeningTimeDayDto> = emptyMap(),
    val zapAddress: String? = null,
    val createdAt: String,
    val memberNumber: Long = 0L,
    val merchantOwner: MerchantOwnerDto? = null,
    val roles: List<String> = emptyList(),
)
