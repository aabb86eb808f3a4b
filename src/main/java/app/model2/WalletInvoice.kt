/*
 * Holds an invoice's amount, its BOLT11 payment request and its payment hash.
 */
package app.model2

data class WalletInvoice(
    val amount: Long,
    val bolt11: String,
    val paymentHash: String
)
