/*
 * Wraps a WalletDto under data; decoding fails if data is absent, since it has no default.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletResponse(
    val data: WalletDto
)
