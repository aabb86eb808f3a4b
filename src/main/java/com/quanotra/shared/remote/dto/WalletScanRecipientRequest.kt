package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * recipient is what was scanned or typed: an invoice or a wallet address.
 */
@Serializable
data class WalletScanRecipientRequest(
    val recipient: String,
)
