/*
 * Serializable bulk payment record holding its id, name and recipientsCount.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletBulkPaymentDto(val id: String, val name: String, val recipientsCount: Long)
