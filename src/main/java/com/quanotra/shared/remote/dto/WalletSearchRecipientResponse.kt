/*
 * Holds the wallet recipient search results read from a serialized data field.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletSearchRecipientResponse(
    val data: List<WalletSearchRecipientDto>,
)
