/*
 * Serializable data holding address type, country code and country image URL, each nullable.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletGeoZapDto(
    val addressType: String?,
    val countryCode: String?,
    val countryImgUrl: String?,
)
