/*
 * Serializable envelope holding exactly one WalletTransactionDto under the data key; decoding
 * fails when it is absent.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransactionResponse(
    val data: WalletTransactionDto
)
