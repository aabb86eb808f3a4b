/*
 * Serializable bulk payment request; anonymous defaults to false when omitted, yet accepts null.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletPayBulkRequest(
    val type: String,
    val id: String,
    val amountMsat: Long,
    val comment: String,
    val anonymous: Boolean? = false
)
