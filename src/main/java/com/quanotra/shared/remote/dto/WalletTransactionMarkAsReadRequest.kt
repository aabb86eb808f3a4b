/*
 * Serializable request body carrying one payment hash string, encoded under the paymentHash key.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransactionMarkAsReadRequest(
    val paymentHash: String,
)
