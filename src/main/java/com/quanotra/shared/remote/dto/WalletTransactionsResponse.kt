/*
 * Serializable envelope holding a WalletTransactionDto list under the data key, which may be
 * empty.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransactionsResponse(
    val data: List<WalletTransactionDto>,
)
