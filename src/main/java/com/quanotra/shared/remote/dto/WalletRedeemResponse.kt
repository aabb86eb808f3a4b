/*
 * Wraps a WalletRedeemDto under the key data, so decoding expects the status object nested there.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletRedeemResponse(
    val data: WalletRedeemDto
)
