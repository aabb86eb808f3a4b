/*
 * Identifies, by id, type and name, the bulk a transaction came from.
 */
package app.model2

data class WalletTransactionBulkSender(
    val id: String,
    val type: RecipientType,
    val name: String,
)
