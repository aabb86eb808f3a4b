/*
 * Response body whose recipient details sit under a data field.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletScanRecipientResponse(
    val data: WalletRecipientDataDto,
)
