/*
 * Serializable wallet payment request; userId defaults to null and anonymous to false when
 * omitted.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletPayRecipientRequest(
    val data: String,
    val amount: Long,
    val comment: String,
    val userId: String? = null,
    val anonymous: Boolean? = false,
)
