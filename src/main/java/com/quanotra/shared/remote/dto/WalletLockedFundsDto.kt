/*
 * Serializable pair of a locked amountMsat value and its until string.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletLockedFundsDto(
    val amountMsat: Long,
    val until: String
)
