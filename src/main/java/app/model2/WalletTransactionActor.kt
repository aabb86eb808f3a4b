/*
 * Describes one party of a transaction; every field may be null.
 */
package app.model2

data class WalletTransactionActor(
    val lnurl: String?,
    val invoice: String?,
    val internalUser: Pleb?,
)
