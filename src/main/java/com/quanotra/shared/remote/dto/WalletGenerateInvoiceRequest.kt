/*
 * Serializable request body whose only field is the requested amountMsat.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletGenerateInvoiceRequest(val amountMsat: Long)
