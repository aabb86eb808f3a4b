package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * sessionId is the id of the bulk target, recipient its RecipientType value (as in
 * WalletPayBulkRequest's id and type).
 */
@Serializable
data class WalletScanBulkRequest(
    val sessionId: String,
    val recipient: String,
)
