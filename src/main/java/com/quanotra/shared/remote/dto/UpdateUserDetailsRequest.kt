/*
 * Serializable request body holding a user's editable profile fields, with opening times keyed by
 * string; every field except slug has no default value and must be supplied by the caller.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because EncodeDefault belongs to the experimental serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class UpdateUserDetailsRequest(
    val name: String,
    // Left out of the encoded output when null.
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val slug: String? = null,
    val bio: String?,
    val profession: String?,
    val website: String?,
    val yob: Int?,
    val gender: String?,
    val city: String?,
    val interests: String?,
    val nostrPublicKey: String?,
    val twitterSlug: String?,
    val address: String?,
    val phoneNumber: String?,
    val openingTimes: Map<String, OpeningTimeDayDto>,
    val merchantOwnerSlug: String?,
)
