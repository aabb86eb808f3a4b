/*
 * Serializable record with one status string; WalletRedeemResponse nests it under its data field.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletRedeemDto(
    val status: String
)
