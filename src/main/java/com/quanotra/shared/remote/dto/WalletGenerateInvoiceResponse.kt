/*
 * Serializable response wrapper whose single data field holds a WalletInvoiceDto.
 */
package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class WalletGenerateInvoiceResponse(val data: WalletInvoiceDto)
