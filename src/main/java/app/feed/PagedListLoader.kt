package app.feed

import app.model2.LoadState
import kotlinx.coroutines.flow.StateFlow

/**
 * A paged list of wallet transactions grouped by month.
 */
interface PagedListLoader {
    val items: StateFlow<TransactionList>
    val state: StateFlow<LoadState>

    /** Loads the first page again. */
    fun start()

    fun loadNext()

    fun cancelJob()

    fun reset()

    /** Marks the transaction as read wherever it is listed. */
    fun updateTransaction(transactionId: String)
}
