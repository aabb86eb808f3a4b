/*
 * Serializable pair of a bolt11 invoice string and its payment hash, both required.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletInvoiceDto(
    val bolt11: String,
    val paymentHash: String
)
