/*
 * Serializable recent-recipient record where type, lnurl and latestPaymentTime are required, while
 * internalUser falls back to null when omitted.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletLatestRecipientDto(
    val type: String,
    val lnurl: String,
    val internalUser: UserWithWalletDto? = null,
    val latestPaymentTime: String
)
