/*
 * Pairs an Instant with its list of wallet transactions.
 */
package app.model2

import kotlinx.datetime.Instant

data class MonthlyWalletTransactions(
    val date: Instant,
    val transactions: List<WalletTransaction>,
)
