package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * The bulk payment a received transaction came from; type is a RecipientType value.
 */
@Serializable
data class WalletTransactionBulkSenderDto(
    val id: String,
    val type: String,
    val name: String,
)
