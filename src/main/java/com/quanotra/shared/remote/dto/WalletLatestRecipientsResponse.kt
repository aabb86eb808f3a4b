/*
 * Serializable response wrapping latest wallet recipient entries in a data list.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletLatestRecipientsResponse(
    val data: List<WalletLatestRecipientDto>
)
