/*
 * Serializable record holding a single lnurl string, which has no default and so must be present
 * when decoding.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletRecipientWalletDto(
    val lnurl: String
)
