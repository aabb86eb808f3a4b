/*
 * Serializable recipient city record; geoZap is optional and becomes null when absent.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletRecipientCityDto(
    val id: String,
    val name: String,
    val mainText: String,
    val secondaryText: String,
    val geoZap: WalletGeoZapDto? = null,
)
