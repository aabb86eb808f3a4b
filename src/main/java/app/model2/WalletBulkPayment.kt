/*
 * Describes a bulk payment: id, name, recipient kind and how many recipients it has.
 */
package app.model2

data class WalletBulkPayment(
    val id: String,
    val name: String,
    val type: RecipientType,
    val recipientsCount: Long
)
