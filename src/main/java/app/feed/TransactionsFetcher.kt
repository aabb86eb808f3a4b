package app.feed

import app.model2.PaymentDirection
import app.model2.WalletTransaction

/**
 * Loads one page of wallet transactions; a null direction asks for both sent and received.
 */
interface TransactionsFetcher {
    suspend fun checkLoggedIn(): Boolean

    suspend fun loadTransactions(page: Int, pageSize: Int, direction: PaymentDirection?): List<WalletTransaction>
}
