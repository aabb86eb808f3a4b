package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Contains user info and their wallet.
 */
@Serializable
data class UserWithWalletDto(
    val user: UserDto,
    val wallet: WalletRecipientWalletDto,
)
