/*
 * Publishes the current user's wallet in a StateFlow and hands out three PagedListLoader instances
 * built by WalletFetcher. refresh loads the wallet in a job that replaces the previous one. flush
 * also restarts all three lists. clear cancels the refresh and empties the wallet. The unread
 * count is derived from the list of all transactions.
 */
package app.feed

import app.model2.PaymentDirection
import app.model2.Wallet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The transaction lists are created on first use. A refresh while logged out, or a failed one,
 * leaves the wallet as it was.
 */
class WalletControllerImpl(private val fetcher: WalletFetcher) : SelectionContract {
    private val wallet = MutableStateFlow<Wallet?>(null)
    private val scope = CoroutineScope(Dispatchers.Default)
    private var job: Job? = null

    /**
     * Each loader is built the first time e(), c(), d(), walletCount or flush needs it, and is
     * then reused.
     */
    private val all by lazy { fetcher.createTransactionsController(null) }
    private val sent by lazy { fetcher.createTransactionsController(PaymentDirection.Sent) }
    private val received by lazy { fetcher.createTransactionsController(PaymentDirection.Received) }

    override fun walletFlow(): StateFlow<Wallet?> = wallet

    /**
     * Sums the unread transactions over every loaded month, e.g. months with 2 and 1 unread give
     * 3. distinctUntilChanged drops repeated counts, since each new TransactionList emits even
     * when its months are equal.
     */
    override fun walletCount(): Flow<Int> =
        all.items
            .map { list -> list.monthlyTransactions.sumOf { month -> month.transactions.count { !it.read } } }
            .distinctUntilChanged()

    override fun refresh() {
        job?.cancel()
        job = scope.launch {
            try {
                // When logged out the wallet is left untouched, so it keeps its last value or
                // stays null.
                if (!fetcher.checkLoggedIn()) return@launch
                wallet.value = fetcher.loadWallet()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                e.printStackTrace()
            }
        }
    }

    override fun flush() {
        refresh()
        all.start()
        sent.start()
        received.start()
    }

    override fun clear() {
        // Cancelling first stops a refresh in flight from setting the wallet again after it has
        // been cleared.
        job?.cancel()
        wallet.value = null
    }

    override fun e(): PagedListLoader = all

    override fun c(): PagedListLoader = sent

    override fun d(): PagedListLoader = received
}
