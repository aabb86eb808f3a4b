/*
 * Serializable navigation payload for a generated invoice, stored as plain fields.
 */
package com.quanotra.model

import app.model2.WalletInvoice
import kotlinx.serialization.Serializable

@Serializable
data class NavigateToGeneratedInvoiceFlowData(
    val amount: Long,
    val bolt11: String,
    val paymentHash: String,
) {
    /**
     * Getter-only, so it is not serialized, and each read builds a new WalletInvoice.
     */
    val invoice: WalletInvoice
        get() = WalletInvoice(amount, bolt11, paymentHash)
}
