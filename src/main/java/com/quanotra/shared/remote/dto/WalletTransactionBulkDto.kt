/*
 * Holds a serializable summary of a bulk wallet transaction, with its send counts and amount per
 * individual send.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletTransactionBulkDto(
    val id: String,
    val type: String,
    val name: String,
    val nbToSend: Long,
    val nbSendedSuccess: Long,
    val nbSendedError: Long,
    val amountIndividualMsat: Long,
    val geoZap: WalletGeoZapDto? = null,
)
