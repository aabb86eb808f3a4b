package app.feed

import app.model2.WalletTransaction
import kotlinx.coroutines.flow.StateFlow

/**
 * One transaction, polled until it succeeds.
 */
interface TransactionController {
    fun getTransactionState(): StateFlow<WalletTransaction>

    fun startPolling()

    fun stopPolling()
}
