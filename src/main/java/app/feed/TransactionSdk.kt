/*
 * Fetches one wallet transaction by its id in a single suspending call.
 */
package app.feed

import app.model2.WalletTransaction

interface TransactionSdk {
    suspend fun fetchTransaction(id: String): WalletTransaction
}
