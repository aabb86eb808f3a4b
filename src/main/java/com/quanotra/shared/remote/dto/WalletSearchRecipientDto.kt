/*
 * Holds one recipient search result: a required type string plus optional sections that stay null
 * when absent.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only type must be present when decoding; other missing keys fall back to null.
 */
@Serializable
data class WalletSearchRecipientDto(
    val type: String,
    val user: UserDto? = null,
    val wallet: WalletRecipientWalletDto? = null,
    val bulkSpecial: WalletBulkPaymentDto? = null,
    val city: WalletRecipientCityDto? = null,
    val distanceFromMyself: WalletRecipientDistanceFromMyselfDto? = null,
)
