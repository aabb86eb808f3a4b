/*
 * Describes one party of a wallet transaction; each field defaults to null when absent from the
 * input.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransactionActorDto(
    val lnurl: String? = null,
    val invoice: String? = null,
    val internalUser: UserDto? = null,
)
