/*
 * Carries one wallet transaction decoded or encoded by kotlinx.serialization, holding its status,
 * amounts, fees and optional actor and bulk details.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only fields defaulted to null may be absent from the input; any other missing field makes
 * decoding throw.
 */
@Serializable
data class WalletTransactionDto(
    val paymentHash: String,
    val status: String,
    val amountMsat: Long,
    val feeMsat: Long,
    val opaFeeMsat: Long? = null,
    val routingFeeMsat: Long? = null,
    val comment: String,
    val time: String,
    val read: Boolean,
    val sender: WalletTransactionActorDto? = null,
    val recipient: WalletTransactionActorDto? = null,
    val bulk: WalletTransactionBulkDto? = null,
    val fromBulk: WalletTransactionBulkSenderDto? = null,
)
